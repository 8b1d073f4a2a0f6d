/* Stand-in for Firebase's library-version extractor: its kind picks the value read. */
package info;

public class InfoExtractor {
    public final int kind;

    public InfoExtractor(int kind) {
        this.kind = kind;
    }
}
