/* Stand-in for CameraX's CameraXConfig as handed to the camera factory. */
package cam;

public class CameraConfig {
}
