/* Stand-in for a typeface request result: typeface a, status b (0 = found). */
package f2;

import android.graphics.Typeface;

public final class h_2 {
    public Typeface a;
    public int b;
}
