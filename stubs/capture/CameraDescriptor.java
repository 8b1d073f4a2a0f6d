/* Stand-in for camera-camera2-pipe's camera properties: its metadata with the camera id. */
package capture;

public class CameraDescriptor {
    public final Metadata metadata;

    public CameraDescriptor(Metadata metadata) {
        this.metadata = metadata;
    }

    public static class Metadata {
        public final Object cameraId;

        public Metadata(Object cameraId) {
            this.cameraId = cameraId;
        }
    }
}
