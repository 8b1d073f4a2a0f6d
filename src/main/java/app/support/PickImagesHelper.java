/*
 * Maps a g.g_2 request to the MIME filter used for image or video picking, and looks up a system
 * activity that handles the image-picker action.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

public abstract class PickImagesHelper {
    public static String mimeTypeOf(g.g_2 request) {
        // g.d_2 and any unknown subtype both give null; only an unknown subtype calls checks.Failures.unreachable()
        // first.
        if (request instanceof g.e_2) return "image/*";
        else if (request instanceof g.f_2) return "video/*";
        else if (request instanceof g.d_2) return null;
        // Unknown media type.
        checks.Failures.unreachable();
        return null;
    }
    public static ResolveInfo findPickImagesActivity(Context context) {
        // Only default-category activities from system apps can match; null comes back when none
        // does.
        return context.getPackageManager()
                .resolveActivity(
                        new Intent("androidx.activity.result.contract.action.PICK_IMAGES"),
                        PackageManager.MATCH_DEFAULT_ONLY | PackageManager.MATCH_SYSTEM_ONLY
                );
    }
}
