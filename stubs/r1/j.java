/* Stand-in for AndroidX's SimpleArrayMap: a map. */
package r1;

import java.util.HashMap;

public class j extends HashMap<Object, Object> {
}
