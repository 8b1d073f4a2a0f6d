/* Stand-in for the Car App Library's RemoteUtils: d() runs a named call on the host; a host's
   refusal (SecurityException) reaches the caller as it is. */
package androidx.car.app.utils;

import android.os.RemoteException;

public final class RemoteUtils {
    private RemoteUtils() {
    }

    public static Object d(String callName, e_2 call) {
        try {
            return call.call();
        } catch (RemoteException e) {
            throw new IllegalStateException("Remote " + callName + " call failed", e);
        }
    }
}
