/* Stand-in for AppOpsManagerCompat's calling-package lookup (API 29). */
package appops;

import android.content.Context;

public final class CallingPackage {
    public static String getCallingPackage(Context context) {
        return context.getOpPackageName();
    }
}
