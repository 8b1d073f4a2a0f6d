/* Stand-in for the Car App Library's HostDispatcher: hands the app's calls to the host. */
package androidx.car.app;

import android.os.RemoteException;

public final class HostDispatcher {
    private final HeadUnit host;

    HostDispatcher(HeadUnit host) {
        this.host = host;
    }

    /** hostType is "car" or "app"; the head unit serves both. */
    public Object dispatch(String hostType, String callName, HostCall call) throws RemoteException {
        return call.dispatch(host);
    }
}
