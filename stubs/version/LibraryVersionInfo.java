/* Stand-in for Firebase's LibraryVersion: a library name and its version text. */
package version;

public final class LibraryVersionInfo {
    public final String libraryName;
    public final String version;

    public LibraryVersionInfo(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }
}
