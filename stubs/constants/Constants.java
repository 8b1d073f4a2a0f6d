/* Stand-in for CameraX's default-value marker (constants.Constants.DEFAULT). */
package constants;

public final class Constants {
    public static final Object DEFAULT = new Object();
}
