/* Stand-in for Kotlin's CombinedContext (t8.b_2): element on top of the left context. */
package t8;

public final class b_2 implements g_2 {
    public final e_2 element;
    public final g_2 left;

    public b_2(e_2 element, g_2 left) {
        this.element = element;
        this.left = left;
    }

    @Override
    public Object q(Object key) {
        Object found = element.q(key);
        return found != null ? found : left.q(key);
    }

    @Override
    public g_2 x(Object key) {
        if (element.q(key) != null) return left;
        g_2 newLeft = left.x(key);
        if (newLeft == left) return this;
        return newLeft == h_2.W ? element : new b_2(element, newLeft);
    }

    @Override
    public String toString() {
        // Nests inner contexts, as [[a, b], c], while Kotlin flattens them to [a, b, c].
        return "[" + left + ", " + element + "]";
    }
}
