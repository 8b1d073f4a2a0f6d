/* Stand-in for CameraX's ImageCapture use case (its class names the configs' target). */
package core;

public class CaptureUseCase {
}
