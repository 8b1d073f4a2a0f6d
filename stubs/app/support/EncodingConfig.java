/* Stand-in for the protobuf tag of one encoded field: its number and integer encoding. */
package app.support;

public final class EncodingConfig {
    public final int tag;
    public final EncodingMode mode;

    public EncodingConfig(int tag, EncodingMode mode) {
        this.tag = tag;
        this.mode = mode;
    }
}
