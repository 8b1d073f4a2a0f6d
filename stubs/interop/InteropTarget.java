/* Stand-in for camera-camera2-pipe's CameraInterop target. */
package interop;

public class InteropTarget {
}
