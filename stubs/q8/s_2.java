/* Stand-in for Kotlin's EmptySet (q8.s_2.W). */
package q8;

import java.util.Collections;
import java.util.Set;

public final class s_2 {
    public static final Set W = Collections.emptySet();
}
