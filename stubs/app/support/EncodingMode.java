/* Stand-in for the protobuf integer encoding of a field. */
package app.support;

public enum EncodingMode {
    DEFAULT
}
