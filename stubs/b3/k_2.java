/* Stand-in for an API 33 view helper: v(view) turns off stylus handwriting on the text-input view. */
package b3;

import android.view.View;

public final class k_2 {
    public static void v(View view) {
        view.setAutoHandwritingEnabled(false);
    }
}
