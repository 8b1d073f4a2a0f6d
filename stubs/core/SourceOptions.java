/* Stand-in for CameraX's image source options: whether YUV output is preferred. */
package core;

public class SourceOptions {
    public boolean yuvPreferred;

    public boolean prefersYuv() {
        return yuvPreferred;
    }
}
