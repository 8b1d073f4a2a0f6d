/* Stand-in for Kotlin's listOf(element) (app.support.Singletons): a one-element list. */
package app.support;

import java.util.Collections;
import java.util.List;

public final class Singletons {
    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }
}
