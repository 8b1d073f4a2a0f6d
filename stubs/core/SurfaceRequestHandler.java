/* Stand-in for CameraX's Preview.SurfaceProvider. */
package core;

public interface SurfaceRequestHandler {
    void onSurfaceRequested(PendingSurfaceRequest request);
}
