/* Stand-in for Flutter's PlatformViewsController: q0 its channel handler (X = this), d0 its accessibility delegate, m0 the syncing flag. */
package io.flutter.plugin.platform;

import androidx.lifecycle.j0_2;

public abstract class i_2 {
    public j0_2 q0;
    public final a_2 d0 = new a_2();
    public boolean m0;

    public abstract boolean b(int viewId);

    public abstract void d();

    public abstract void c(int viewId);
}
