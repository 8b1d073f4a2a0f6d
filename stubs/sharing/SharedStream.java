/* Stand-in for CameraX's StreamSharing use case (its class names the configs' target). */
package sharing;

public class SharedStream {
}
