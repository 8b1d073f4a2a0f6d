/*
 * Holds one process-wide single-thread executor, so submitted tasks run one at a time in
 * submission order.
 */
package app.torneno;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Ejecutor compartido de fondo de un solo hilo. */
public abstract class BackgroundExecutors {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
