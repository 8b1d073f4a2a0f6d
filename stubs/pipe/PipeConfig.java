/* Stand-in for CameraPipe.Config. */
package pipe;

import android.content.Context;

public class PipeConfig {
    public final Context context;
    public final PipeThreads threads;
    public final PipeInterop interop;

    public PipeConfig(Context context, PipeThreads threads, PipeInterop interop) {
        this.context = context;
        this.threads = threads;
        this.interop = interop;
    }
}
