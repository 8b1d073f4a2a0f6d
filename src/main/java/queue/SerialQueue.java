/* Background queue whose tasks run one at a time, in the order submitted (kind 14: km screen). */
package queue;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SerialQueue {
    public final int kind;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public SerialQueue(int kind) {
        this.kind = kind;
    }

    public final void submit(Function0 task) {
        executor.execute(task::invoke);
    }
}
