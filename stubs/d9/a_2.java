/* Stand-in for Kotlin's Function0 (d9.a_2): invoke is a(). */
package d9;

public interface a_2 {
    Object a();
}
