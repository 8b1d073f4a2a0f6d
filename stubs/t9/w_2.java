/* Stand-in for kotlinx.coroutines' StateFlow (t9.w_2): a current value. */
package t9;

public interface w_2 {
    Object getValue();
}
