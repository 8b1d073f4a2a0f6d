/* Stand-in for the Car App Library's RemoteUtils.RemoteCall: a call made on the host. */
package androidx.car.app.utils;

import android.os.RemoteException;

public interface e_2 {
    Object call() throws RemoteException;
}
