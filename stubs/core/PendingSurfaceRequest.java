/* Stand-in for CameraX's SurfaceRequest: a size asked for, declined or given a surface that is handed back on release. */
package core;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

import preview.SurfaceCallback;

public class PendingSurfaceRequest {
    public final Size resolution;
    public final SourceOptions options;
    public boolean declined;
    public Surface surface;
    public Executor executor;
    public SurfaceCallback callback;

    public PendingSurfaceRequest(Size resolution, SourceOptions options) {
        this.resolution = resolution;
        this.options = options;
    }

    public void decline() {
        declined = true;
    }

    public void provide(Surface surface, Executor executor, SurfaceCallback callback) {
        this.surface = surface;
        this.executor = executor;
        this.callback = callback;
    }

    public void release() {
        if (callback != null) {
            executor.execute(callback);
        }
    }
}
