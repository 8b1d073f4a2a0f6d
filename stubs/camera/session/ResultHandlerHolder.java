/* Stand-in for local_auth's completion handler: the in-progress authentication's result goes to its waiting reply. */
package camera.session;

import io.flutter.plugins.localauth.c_2;
import io.flutter.plugins.localauth.f_2;

import java.util.function.Consumer;

final class ResultHandlerHolder {
    @SuppressWarnings("unchecked")
    static void dispatch(c_2 plugin, Object reply, f_2 result) {
        if (plugin.authInProgress.compareAndSet(true, false)) {
            ((Consumer<Object>) reply).accept(result);
        }
    }
}
