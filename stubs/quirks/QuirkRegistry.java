/* Stand-in for CameraX's DeviceQuirks: a list of quirks looked up by class. */
package quirks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class QuirkRegistry {
    public static final QuirkRegistry INSTANCE = new QuirkRegistry();

    public final List<Object> quirks = new CopyOnWriteArrayList<>();

    public Object find(Class type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
