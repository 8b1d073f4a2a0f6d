/* Stand-in for Kotlin's CollectionsKt (q8.j): the members with no fuller name; hands on kotlin.collections. */
package q8;

import java.util.List;
import java.util.Set;

public final class j {
    /** chunked(list, 100), the batch size specialised in by the compiler. */
    public static <T> List<List<T>> k(List<T> list) {
        return kotlin.collections.CollectionsKt.chunked(list, 100);
    }

    public static <T> Set<T> G(Iterable<T> iterable) {
        return kotlin.collections.CollectionsKt.toSet(iterable);
    }

    public static <T> List<T> C(Iterable<T> iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }
}
