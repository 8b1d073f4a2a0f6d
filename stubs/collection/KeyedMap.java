/* Stand-in for AndroidX's ArrayMap: a map by key. */
package collection;

import java.util.HashMap;

public class KeyedMap<K, V> extends HashMap<K, V> {
}
