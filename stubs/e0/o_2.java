/* Stand-in for a camera thread config: b is its handler (a() returns it), h lazily gives its executor. */
package e0;

import android.os.Handler;

import kotlin.Lazy;

public final class o_2 {
    public Handler b;
    public Lazy h;

    public Handler a() {
        return b;
    }
}
