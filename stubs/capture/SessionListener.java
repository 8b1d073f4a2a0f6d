/* Stand-in for camera-camera2-pipe's UseCaseCameraControl listener: attached to a session surface, reset. */
package capture;

public interface SessionListener {
    void attach(SessionSurface surface);

    void reset();
}
