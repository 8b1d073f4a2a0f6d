/*
 * Client-side base for calling a remote Binder interface. A caller gets a parcel from
 * obtainRequestParcel, which already holds the interface token, writes its arguments, then passes
 * it to one of the transact methods. These send it synchronously, rethrow any exception written
 * into the reply, and always recycle the request parcel. The variant field picks a branch in
 * several methods, but every branch behaves the same.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxy implements IInterface {
    public final int variant;
    public final java.lang.String descriptor;
    public final IBinder remote;

    public BinderProxy(IBinder remote, java.lang.String descriptor, int variant) {

        this.variant = variant;
        switch (variant) {
            case 0:
                this.remote = remote;
                this.descriptor = descriptor;
                break;
            case 1:
                this.remote = remote;
                this.descriptor = descriptor;
                break;
            default:
                this.remote = remote;
                this.descriptor = descriptor;
        }
    }

    @Override
    public final IBinder asBinder() {
        switch (this.variant) {
            case 0:
                return this.remote;
            case 1:
                return this.remote;
            case 2:
                return this.remote;
        }
        return this.remote;
    }

    /**
     * readException rethrows an exception that the remote side wrote into the reply. Both parcels
     * are recycled in finally, so callers must not reuse data afterwards, and a checked
     * RemoteException leaves through sneakyThrow.
     */
    public void transactVoid(int code, Parcel data){
        try {
            Parcel reply = Parcel.obtain();

            try {
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The token written here is what BinderStub.onTransact verifies with enforceInterface for
     * codes up to 0xFFFFFF.
     */
    public Parcel obtainRequestParcel() {
        switch (this.variant) {
            case 0:
                Parcel parcel = Parcel.obtain();
                parcel.writeInterfaceToken(this.descriptor);
                return parcel;
            case 1:
                Parcel parcel2 = Parcel.obtain();
                parcel2.writeInterfaceToken(this.descriptor);
                return parcel2;
            case 2:
                Parcel parcel3 = Parcel.obtain();
                parcel3.writeInterfaceToken(this.descriptor);
                return parcel3;
        }
        Parcel parcel4 = Parcel.obtain();
        parcel4.writeInterfaceToken(this.descriptor);
        return parcel4;
    }

    /**
     * On success the caller owns the returned reply and must recycle it after reading. Only a
     * RuntimeException, such as one from readException, recycles the reply here before rethrowing;
     * data is recycled on every path.
     */
    public Parcel transactAndReply(int code, Parcel data) throws RemoteException{
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * Runs the same steps as transactAndReply.
     */
    public Parcel transactAndReplyChecked(int code, Parcel data) throws RemoteException{
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * Passes flag 0 rather than FLAG_ONEWAY, so it blocks for the reply and behaves exactly like
     * transactVoid.
     */
    public void transactVoidOneWay(int code, Parcel data) {
        try {
            Parcel reply = Parcel.obtain();

            try {
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as RemoteException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
