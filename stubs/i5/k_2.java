/* Stand-in for a listener registration: kind, previous and new transports, tag. */
package i5;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class k_2 implements Parcelable {
    public final int a;
    public final h_2 b;
    public final h_2 c;
    public final IBinder d;
    public final String e;

    public k_2(int kind, h_2 previous, h_2 transport, IBinder extra, String tag) {
        this.a = kind;
        this.b = previous;
        this.c = transport;
        this.d = extra;
        this.e = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes raw fields in order, without Play services' SafeParcelWriter header and numbered
     * fields.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(a);
        out.writeStrongBinder(b);
        out.writeStrongBinder(c);
        out.writeStrongBinder(d);
        out.writeString(e);
    }
}
