/* Stand-in for Flutter's PlatformChannel.Brightness: a(encoded) finds the value by its Dart name. */
package b8;

public enum d_2 {
    LIGHT("Brightness.light"),
    DARK("Brightness.dark");

    public final String W;

    d_2(String encoded) {
        this.W = encoded;
    }

    public static d_2 a(String encoded) throws NoSuchFieldException {
        for (d_2 value : values()) {
            if (value.W.equals(encoded)) {
                return value;
            }
        }
        throw new NoSuchFieldException("No such Brightness: " + encoded);
    }
}
