/* Stand-in for Kotlin's Function2 (d9.p_2): invoke is e(p1, p2). */
package d9;

public interface p_2 {
    Object e(Object p1, Object p2);
}
