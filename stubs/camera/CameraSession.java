/* Stand-in for a camera2 capture session without a device: numbers its requests, keeps the repeating one. */
package camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.OutputConfiguration;
import android.os.Handler;
import android.view.Surface;

import java.util.List;

public class CameraSession extends CameraCaptureSession {
    public List<CaptureRequest> repeating;
    public int sequence;
    public boolean closed;

    /**
     * Null here; a real camera2 session returns its camera device.
     */
    public CameraDevice getDevice() {
        return null;
    }

    public void prepare(Surface surface) {
    }

    public void prepare(int maxCount, Surface surface) {
    }

    public void tearDown(Surface surface) {
    }

    public void finalizeOutputConfigurations(List<OutputConfiguration> configs) {
    }

    /**
     * Only a new sequence number comes back here, and no capture callback ever runs; camera2
     * reports each capture.
     */
    public int capture(CaptureRequest request, CaptureCallback callback, Handler handler) {
        return ++sequence;
    }

    public int captureBurst(List<CaptureRequest> requests, CaptureCallback callback, Handler handler) {
        return ++sequence;
    }

    public int setRepeatingRequest(CaptureRequest request, CaptureCallback callback, Handler handler) {
        return setRepeatingBurst(List.of(request), callback, handler);
    }

    public int setRepeatingBurst(List<CaptureRequest> requests, CaptureCallback callback, Handler handler) {
        repeating = requests;
        return ++sequence;
    }

    public void stopRepeating() {
        repeating = null;
    }

    public void abortCaptures() {
        repeating = null;
    }

    public boolean isReprocessable() {
        return false;
    }

    public Surface getInputSurface() {
        return null;
    }

    public void close() {
        closed = true;
    }
}
