/* Stand-in for CameraPipe.ThreadConfig: the executor and its flags. */
package pipe;

import exec.ExecutorWrapper;

public class PipeThreads {
    public final ExecutorWrapper executor;
    public final int flags;

    public PipeThreads(ExecutorWrapper executor, int flags) {
        this.executor = executor;
        this.flags = flags;
    }
}
