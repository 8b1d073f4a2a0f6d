/* Stand-in for CameraX's camera characteristics: whether YUV output is supported. */
package core;

public class CaptureCapabilities {
    public final boolean supportsYuv;

    public CaptureCapabilities(boolean supportsYuv) {
        this.supportsYuv = supportsYuv;
    }
}
