/* Stand-in for the result callback binder of the older registration path. */
package i5;

import android.os.Binder;

public final class d_2 extends Binder {
    public final s5.k_2 a;
    public final h_2 b;

    public d_2(s5.k_2 completion, h_2 transport) {
        this.a = completion;
        this.b = transport;
    }
}
