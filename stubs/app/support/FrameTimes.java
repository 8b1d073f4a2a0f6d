/* Stand-in for API 36's BackEvent.getFrameTimeMillis(), which the android-all 15 jar lacks: calls it reflectively. */
package app.support;

import android.window.BackEvent;

public final class FrameTimes {
    public static long of(BackEvent backEvent) {
        try {
            return (Long) BackEvent.class.getMethod("getFrameTimeMillis").invoke(backEvent);
        } catch (ReflectiveOperationException e) {
            return 0L;
        }
    }
}
