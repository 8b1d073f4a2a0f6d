/* Stand-in for a tagged animation listener; kind 2 belongs to the action-mode fade-out. */
package i;

import android.animation.AnimatorListenerAdapter;

public final class l_2 extends AnimatorListenerAdapter {
    public final int kind;
    public final Object a;

    public l_2(int kind, Object owner) {
        this.kind = kind;
        this.a = owner;
    }
}
