/*
 * Holds one shared single-thread executor, so submitted tasks run one at a time in submission
 * order.
 */
package app.torneno;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Ejecutor de un solo hilo para trabajo en segundo plano. */
public abstract class BackgroundExecutor {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
}
