/* Stand-in for an executor wrapper: runs on the wrapped executor. */
package exec;

import java.util.concurrent.Executor;

public class ExecutorWrapper implements Executor {
    public final Executor executor;

    public ExecutorWrapper(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
