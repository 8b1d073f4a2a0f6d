/* Runnable bundle: kind 16 repaints a CreditsScreen, kind 28 closes an ImageHandle. */
package androidx.lifecycle;

import app.torneno.CreditsScreen;
import processing.ImageHandle;

public final class g0_2 implements Runnable {
    public final int kind;
    public final Object target;

    public g0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any kind other than 16 takes the default branch and casts the target to ImageHandle, so
        // that branch throws ClassCastException for a target of another type.
        switch (kind) {
            case 16 -> ((CreditsScreen) target).e();
            default -> ((ImageHandle) target).close();
        }
    }
}
