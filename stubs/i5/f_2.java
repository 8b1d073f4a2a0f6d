/* Stand-in for the status callback binder that completes the registration task. */
package i5;

import android.os.Binder;

public final class f_2 extends Binder {
    public final Object a;
    public final s5.k_2 b;

    public f_2(Object owner, s5.k_2 completion) {
        this.a = owner;
        this.b = completion;
    }
}
