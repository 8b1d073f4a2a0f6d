/* Stand-in for CameraX's SurfaceOrderQuirk device quirk. */
package androidx.camera.core.internal.compat.quirk;

public class SurfaceOrderQuirk {
}
