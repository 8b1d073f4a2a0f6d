/* Stand-in for CameraX's PreviewGreenTintQuirk device quirk. */
package androidx.camera.core.internal.compat.quirk;

public class PreviewGreenTintQuirk {
}
