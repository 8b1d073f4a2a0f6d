/* Stand-in for Kotlin's EmptyCoroutineContext (t8.h_2.W). */
package t8;

/**
 * Unlike Kotlin's, toString is Object's default.
 */
public final class h_2 implements g_2 {
    public static final h_2 W = new h_2();

    @Override
    public Object q(Object key) {
        return null;
    }

    @Override
    public g_2 x(Object key) {
        return this;
    }

    @Override
    public g_2 g(g_2 context) {
        return context;
    }
}
