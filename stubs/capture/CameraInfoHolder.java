/* Stand-in for camera-camera2-pipe's camera info: the executor its callbacks run on. */
package capture;

import java.util.concurrent.Executor;

public class CameraInfoHolder {
    public final Executor executor;

    public CameraInfoHolder(Executor executor) {
        this.executor = executor;
    }
}
