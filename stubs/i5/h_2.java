/* Stand-in for a location listener transport (a binder): d is the listener holder it delivers to. */
package i5;

import android.os.Binder;

public final class h_2 extends Binder {
    public final g3.e_2 d;

    public h_2(g3.e_2 holder) {
        this.d = holder;
    }
}
