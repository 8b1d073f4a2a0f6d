/* Stand-in for Kotlin's Function1 (d9.l_2): invoke is f(p). */
package d9;

public interface l_2 {
    Object f(Object p);
}
