/* Stand-in for CameraX's DefaultSurfaceProcessor: runs tasks on its executor until released, keeps its outputs. */
package processing;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

public class SurfaceRenderer {
    public final AtomicBoolean released = new AtomicBoolean();
    public final List<ImageHandle> outputs = new CopyOnWriteArrayList<>();
    public final Executor executor;

    public SurfaceRenderer(Executor executor) {
        this.executor = executor;
    }

    public void submit(Runnable task, Runnable onRejected) {
        // Checks for release before queuing, on the caller's thread, and logs nothing on
        // rejection; CameraX checks for release inside the queued task.
        if (released.get()) {
            onRejected.run();
            return;
        }
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            onRejected.run();
        }
    }
}
