/*
 * Shared single-thread executor: submitted background tasks run one at a time, in the order they
 * were submitted.
 */
package app.torneno;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AppExecutors {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
}
