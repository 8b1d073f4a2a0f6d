/* Stand-in for AppCompat's delegate as its action-mode callback reads it; y() updates the action bar state. */
package i;

import android.view.View;
import android.view.Window;

public abstract class t_2 {
    public Object k0;
    public Window b0;
    public Runnable l0;
    public View j0;
    public i2.s0_2 m0;
    public Object i0;
    public View p0;

    public abstract void y();
}
