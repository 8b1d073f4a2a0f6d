/* Stand-in for AndroidX's ViewModelStore: a keeps the view models by key. */
package androidx.lifecycle;

import java.util.HashMap;

public final class f1_2 {
    public final HashMap<String, Object> a = new HashMap<>();
}
