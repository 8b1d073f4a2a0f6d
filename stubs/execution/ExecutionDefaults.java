/* Stand-in for the default coroutine dispatcher (kotlinx.coroutines.Dispatchers.Default). */
package execution;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class ExecutionDefaults {
    public static final CoroutineDispatcher DEFAULT = Dispatchers.getDefault();
}
