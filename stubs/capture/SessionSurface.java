/* Stand-in for camera-camera2-pipe's UseCaseCamera a control binds to. */
package capture;

public class SessionSurface {
}
