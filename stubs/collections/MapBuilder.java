/* Stand-in for Kotlin's mapOf(vararg pairs) (also read as q8.u_2.c): keeps the pairs' order. */
package collections;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public final class MapBuilder {
    public static Map mapOf(Pair... pairs) {
        LinkedHashMap map = new LinkedHashMap(pairs.length * 2);
        for (Pair p : pairs) map.put(p.getFirst(), p.getSecond());
        return map;
    }
}
