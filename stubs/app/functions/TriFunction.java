/* Stand-in for Kotlin's Function3 (app.functions.TriFunction). */
package app.functions;

public interface TriFunction {
    Object invoke(Object p1, Object p2, Object p3);
}
