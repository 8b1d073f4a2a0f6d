/* Stand-in for CameraX's Log helper (app.support.LogCheck): whether a tag logs at debug level. */
package app.support;

import android.util.Log;

public final class LogCheck {
    public static boolean isEnabled(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }
}
