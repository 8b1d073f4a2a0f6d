/* Stand-in for AndroidX's SdkExtensions helper (compat.SdkExtensionVersion): the R extension level (API 30+). */
package compat;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class SdkExtensionVersion {
    public static int getVersion() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }
}
