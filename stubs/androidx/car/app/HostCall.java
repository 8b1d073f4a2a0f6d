/* Stand-in for the Car App Library's HostCall: one call made on the host. */
package androidx.car.app;

import android.os.RemoteException;

public interface HostCall {
    Object dispatch(Object host) throws RemoteException;
}
