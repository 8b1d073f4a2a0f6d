/* Stand-in for Kotlin's CollectionsKt.addAll (q8.p_2.h): adds the elements to the destination. */
package q8;

import java.util.Collection;

public final class p_2 {
    public static <T> boolean h(Iterable<? extends T> elements, Collection<? super T> destination) {
        return kotlin.collections.CollectionsKt.addAll(destination, elements);
    }
}
