/* Stand-in for a tagged task; kind 2 hands the typeface to the receiver. */
package t0;

import android.graphics.Typeface;

public final class e_2 implements Runnable {
    public final int kind;
    public final w.d_2 a;
    public final Typeface b;

    public e_2(int kind, w.d_2 receiver, Typeface typeface) {
        this.kind = kind;
        this.a = receiver;
        this.b = typeface;
    }

    @Override
    public void run() {
        a.a(b);
    }
}
