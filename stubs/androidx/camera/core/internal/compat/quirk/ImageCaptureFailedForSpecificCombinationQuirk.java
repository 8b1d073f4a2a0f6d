/* Stand-in for CameraX's ImageCaptureFailedForSpecificCombinationQuirk device quirk. */
package androidx.camera.core.internal.compat.quirk;

public class ImageCaptureFailedForSpecificCombinationQuirk {
}
