/* Stand-in for a location update of the older path: operation, request, transport, callback, tag. */
package i5;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class m_2 implements Parcelable {
    public final int a;
    public final l_2 b;
    public final IBinder c;
    public final h_2 d;
    public final IBinder e;
    public final d_2 f;
    public final String g;

    public m_2(int operation, l_2 request, IBinder locationListener, h_2 transport, IBinder pendingIntent, d_2 callback, String tag) {
        this.a = operation;
        this.b = request;
        this.c = locationListener;
        this.d = transport;
        this.e = pendingIntent;
        this.f = callback;
        this.g = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes raw fields in order, without the SafeParcelWriter header and numbered fields that
     * Play services parcels carry.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(a);
        c_2.b(out, b);
        out.writeStrongBinder(c);
        out.writeStrongBinder(d);
        out.writeStrongBinder(e);
        out.writeStrongBinder(f);
        out.writeString(g);
    }
}
