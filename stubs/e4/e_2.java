/* Stand-in for a component built from a context and its configuration (TaggedHolder kind 17). */
package e4;

import android.content.Context;

import androidx.lifecycle.e1_2;

public final class e_2 {
    public final Context a;
    public final e1_2 b;

    public e_2(Context context, e1_2 config) {
        this.a = context;
        this.b = config;
    }
}
