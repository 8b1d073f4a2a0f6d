/* Stand-in for the Car App Library's remote call that dispatches a host call by name
   (kind 0 is the only kind). */
package androidx.car.app;

import android.os.RemoteException;

import androidx.car.app.utils.e_2;

public final class q_2 implements e_2 {
    public final HostDispatcher dispatcher;
    public final String hostType;
    public final String callName;
    public final HostCall call;
    public final int kind;

    public q_2(HostDispatcher dispatcher, String hostType, String callName, HostCall call, int kind) {
        this.dispatcher = dispatcher;
        this.hostType = hostType;
        this.callName = callName;
        this.call = call;
        this.kind = kind;
    }

    @Override
    public Object call() throws RemoteException {
        return dispatcher.dispatch(hostType, callName, call);
    }
}
