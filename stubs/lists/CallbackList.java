/* Stand-in for CameraX's list of session state callbacks. */
package lists;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallbackList {
    public final List items = new CopyOnWriteArrayList();
}
