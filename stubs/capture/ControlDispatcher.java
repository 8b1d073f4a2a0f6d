/* Stand-in for camera-camera2-pipe's ComboRequestListener: registered controls with their executors. */
package capture;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import control.CameraControlSession;

public class ControlDispatcher {
    public final Map<CameraControlSession, Executor> controls = new ConcurrentHashMap<>();

    public void add(CameraControlSession control, Executor executor) {
        controls.put(control, executor);
    }

    public void remove(CameraControlSession control) {
        controls.remove(control);
    }
}
