/* Stand-in for the activity's fragment manager: fragments by tag; D(tag) finds one (null when absent). */
package r7;

import java.util.HashMap;

public class o_2 {
    public final HashMap<String, m_2> a = new HashMap<>();

    public m_2 D(String tag) {
        return a.get(tag);
    }
}
