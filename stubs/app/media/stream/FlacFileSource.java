/* Stand-in for the record plugin's FlacContainer: FLAC frames into a file. */
package app.media.stream;

public class FlacFileSource implements StreamWriter {
    public final String path;

    public FlacFileSource(String path) {
        this.path = path;
    }
}
