/* Stand-in for a trace hook: counts the trace points passed. */
package tracing;

import java.util.concurrent.atomic.AtomicInteger;

public final class Tracer {
    public static final AtomicInteger POINTS = new AtomicInteger();

    public static void trace() {
        POINTS.incrementAndGet();
    }
}
