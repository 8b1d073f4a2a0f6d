/* Stand-in for the wrapped location request of the older path. */
package i5;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

public final class l_2 implements Parcelable {
    public final LocationRequest a;
    public final Object b;
    public final boolean c;
    public final boolean d;
    public final boolean e;
    public final boolean f;
    public final long g;

    public l_2(LocationRequest request, Object clients, boolean c, boolean d, boolean e, boolean f, long maxAge) {
        this.a = request;
        this.b = clients;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = maxAge;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes raw values in order, including a packed flag array, unlike Play services'
     * SafeParcelWriter with numbered fields.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        c_2.b(out, a);
        out.writeBooleanArray(new boolean[] {c, d, e, f});
        out.writeLong(g);
    }
}
