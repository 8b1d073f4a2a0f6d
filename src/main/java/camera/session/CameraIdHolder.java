/*
 * Keeps the camera id read from a descriptor's metadata, cast to String.
 */
package camera.session;

import capture.CameraDescriptor;

public final class CameraIdHolder {
    public final String cameraId;

    public CameraIdHolder(CameraDescriptor descriptor) {
        this.cameraId = (String) descriptor.metadata.cameraId;
    }
}
