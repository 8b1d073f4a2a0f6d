/* Stand-in for AndroidX's ViewPropertyAnimatorCompat over the view's own animator. */
package i2;

import android.animation.Animator;
import android.view.View;

public final class s0_2 {
    /**
     * Holds the view strongly, where AndroidX keeps only a weak reference.
     */
    public final View a;

    public s0_2(View view) {
        this.a = view;
    }

    public void a(float alpha) {
        a.animate().alpha(alpha);
    }

    public void b() {
        a.animate().cancel();
    }

    public void d(Animator.AnimatorListener listener) {
        a.animate().setListener(listener);
    }
}
