/* Stand-in for Kotlin's EmptyMap (q8.t_2.W). */
package q8;

import java.util.Collections;
import java.util.Map;

public final class t_2 {
    public static final Map W = Collections.emptyMap();
}
