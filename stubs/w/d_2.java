/* Stand-in for a typeface request callback: a(typeface) on success, b(status) on failure. */
package w;

import android.graphics.Typeface;

public interface d_2 {
    void a(Typeface typeface);

    void b(int status);
}
