/* Stand-in for Flutter's PlatformChannel.SystemUiOverlay: a(encoded) finds the value by its Dart name. */
package b8;

public enum j {
    TOP_OVERLAYS("SystemUiOverlay.top"),
    BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

    public final String W;

    j(String encoded) {
        this.W = encoded;
    }

    public static j a(String encoded) throws NoSuchFieldException {
        for (j value : values()) {
            if (value.W.equals(encoded)) {
                return value;
            }
        }
        throw new NoSuchFieldException("No such SystemUiOverlay: " + encoded);
    }
}
