/* Stand-in for CameraX's ContextUtil (contexts.ContextUtils.unwrap): the application context, else the context itself. */
package contexts;

import android.content.Context;

public final class ContextUtils {
    public static Context unwrap(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
