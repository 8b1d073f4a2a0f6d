/* Stand-in for Kotlin's listOf / mutableListOf over an array (also read as q8.k_2.c/d,
   app.collections.ArrayUtils). */
package collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ArrayUtils {
    public static <T> List<T> listOf(T[] elements) {
        return elements.length > 0 ? Arrays.asList(elements) : kotlin.collections.CollectionsKt.emptyList();
    }

    /** listOfNotNull: the non-null elements, in order. */
    public static <T> ArrayList<T> asList(T[] elements) {
        ArrayList<T> list = new ArrayList<>();
        for (T element : elements) {
            if (element != null) list.add(element);
        }
        return list;
    }
}
