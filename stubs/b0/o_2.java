/* Stand-in for CameraX's camera-id helper: b(id) names the camera for trace sections. */
package b0;

public final class o_2 {
    public static String b(String cameraId) {
        return "Camera" + cameraId;
    }
}
