/* Stand-in for Kotlin's CoroutineContext.Element (t8.e_2): a context of one entry under its key. */
package t8;

public interface e_2 extends g_2 {
    Object getKey();

    @Override
    default Object q(Object key) {
        return getKey().equals(key) ? this : null;
    }

    @Override
    default g_2 x(Object key) {
        return getKey().equals(key) ? h_2.W : this;
    }
}
