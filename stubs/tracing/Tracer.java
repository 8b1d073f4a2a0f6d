/* Stand-in for the bundled code's trace hook: a trace point that records nothing here. */
package tracing;

public final class Tracer {
    public static void trace() {
    }
}
