/* Stand-in for the location service's binder proxy. */
package i5;

import android.os.IBinder;

public final class x_2 extends f5.a_2 {
    public x_2(IBinder remote) {
        super(remote, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }
}
