/* Stand-in for Kotlin's CoroutineContext (t8.g_2): q = get(key), x = minusKey(key), g = plus(context). */
package t8;

public interface g_2 {
    Object q(Object key);

    g_2 x(Object key);

    default g_2 g(g_2 context) {
        if (context == h_2.W) return this;
        if (context instanceof b_2) return g(((b_2) context).left).g(((b_2) context).element);
        e_2 element = (e_2) context;
        g_2 rest = x(element.getKey());
        return rest == h_2.W ? element : new b_2(element, rest);
    }
}
