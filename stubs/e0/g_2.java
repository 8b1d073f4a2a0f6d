/* Stand-in for the executor that typeface results are posted through. */
package e0;

import java.util.concurrent.Executor;

public interface g_2 extends Executor {
}
