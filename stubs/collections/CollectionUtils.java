/* Stand-in for Kotlin's collectionSizeOrDefault (also read as q8.l_2.g, IterableSizes.estimate,
   app.collections.CollectionUtils.copy): a collection's size, else 10. */
package collections;

import java.util.Collection;

public final class CollectionUtils {
    public static int sizeOrDefault(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }
}
