/* Stand-in for CameraX's SurfaceOutput: closed once no longer used. */
package processing;

public class ImageHandle {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
