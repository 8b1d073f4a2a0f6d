/* Stand-in for CameraX's thread config: the camera executor. */
package threading;

import java.util.concurrent.Executor;

public class ThreadConfig {
    public final Executor executor;

    public ThreadConfig(Executor executor) {
        this.executor = executor;
    }
}
