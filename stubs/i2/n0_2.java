/* Stand-in for AndroidX's ViewCompat: a(view) gives the view's animator, one per view (kept in a). */
package i2;

import android.view.View;

import java.util.WeakHashMap;

public final class n0_2 {
    public static final WeakHashMap<View, s0_2> a = new WeakHashMap<>();

    public static s0_2 a(View view) {
        s0_2 animator = a.get(view);
        if (animator == null) {
            animator = new s0_2(view);
            a.put(view, animator);
        }
        return animator;
    }
}
