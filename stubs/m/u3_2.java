/* Stand-in for Flutter's SystemChromeStyle: each field null when the style left it out. */
package m;

import b8.d_2;

public final class u3_2 {
    public final Integer a;
    public final d_2 b;
    public final Boolean c;
    public final Integer d;
    public final d_2 e;
    public final Integer f;
    public final Boolean g;

    public u3_2(Integer statusBarColor, d_2 statusBarIconBrightness, Boolean statusBarContrastEnforced,
            Integer navigationBarColor, d_2 navigationBarIconBrightness, Integer navigationBarDividerColor,
            Boolean navigationBarContrastEnforced) {
        this.a = statusBarColor;
        this.b = statusBarIconBrightness;
        this.c = statusBarContrastEnforced;
        this.d = navigationBarColor;
        this.e = navigationBarIconBrightness;
        this.f = navigationBarDividerColor;
        this.g = navigationBarContrastEnforced;
    }
}
