/* Stand-in for Kotlin's EmptyList (also read as q8.r.W, collect.Constants.EMPTY). */
package collections;

import java.util.Collections;
import java.util.List;

public final class Constants {
    public static final List EMPTY = Collections.emptyList();
}
