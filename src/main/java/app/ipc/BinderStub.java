/*
 * Server-side base that receives Binder calls and routes them by variant. The constructor
 * registers this object under the descriptor. onTransact first lets Binder handle system codes or
 * verifies the interface token, then hands the call to one of three handlers that subclasses
 * supply.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    public final int variant;

    public BinderStub(final java.lang.String descriptor, final int variant) {
        this.variant = variant;
        // attachInterface makes getInterfaceDescriptor return this descriptor, which onTransact
        // then checks incoming tokens against.
        this.attachInterface(this, descriptor);
    }

    public abstract boolean handleTransactOneWay(int code, Parcel data);
    public abstract boolean handleTransactWithReply(int code, Parcel data, Parcel reply);
    public boolean handleCustomTransact(int code, Parcel data, Parcel reply) {
        return false;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (this.variant) {
            case 0:
                // Codes above 0xFFFFFF lie outside the user transaction range and go to Binder
                // first; user codes must carry the matching interface token or enforceInterface
                // throws a SecurityException.
                if (code > IBinder.LAST_CALL_TRANSACTION) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return handleTransactWithReply(code, data, reply);
            case 1:
                if (code > IBinder.LAST_CALL_TRANSACTION) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return handleCustomTransact(code, data, reply);
            case 2:
                if (code > IBinder.LAST_CALL_TRANSACTION) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                // Variant 2 never passes the reply parcel, so its handler can only read data.
                return handleTransactOneWay(code, data);
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
