/* Stand-in for camera-camera2-pipe's camera options handed to the interop config. */
package shared;

public class CameraOptions {
}
