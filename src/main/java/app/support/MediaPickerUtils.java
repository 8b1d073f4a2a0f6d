/*
 * Decides whether the photo picker applies and how many items it may return.
 */
package app.support;

import android.os.Build;
import android.provider.MediaStore;

import compat.SdkExtensionVersion;

public abstract class MediaPickerUtils {
    /**
     * From API 36 the answer is always true; below that the caller's flag is returned unchanged.
     */
    public static boolean isPickerAvailable(boolean z) {
        if (Build.VERSION.SDK_INT >= 36) {
            return true;
        }
        return z;
    }

    /**
     * The system maximum is read from MediaStore on API 33 and up, or on API 30 and up when the
     * extension version is at least 2; otherwise there is no cap.
     */
    public static int getPickLimit(k8.f_2 options) {
        int pickImagesMaxLimit;
        Long l = options.c;
        if (Build.VERSION.SDK_INT < 33 && (Build.VERSION.SDK_INT < 30 || SdkExtensionVersion.getVersion() < 2)) {
            pickImagesMaxLimit = Integer.MAX_VALUE;
        } else {
            pickImagesMaxLimit = MediaStore.getPickImagesMaxLimit();
        }
        // With a requested limit of 5 and a maximum of 100 the result is 5; a request of 500, or
        // none, gives 100. The conversion is exact because the request is below an int.
        return (l == null || l.longValue() >= ((long) pickImagesMaxLimit)) ? pickImagesMaxLimit : Math.toIntExact(l.longValue());
    }
}
