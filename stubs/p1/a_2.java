/* Stand-in for the Car App Library's HostValidator: which host packages, signed with which
   certificates (SHA-256, lower-case hex), may bind the car app. */
package p1;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class a_2 {
    /** Allows every host. */
    public static final a_2 e = new a_2(null, Collections.emptyMap(), true);

    private final PackageManager packageManager;
    private final Map<String, List<String>> allowedHosts;
    private final boolean allowAll;

    public a_2(PackageManager packageManager, Map<String, List<String>> allowedHosts, boolean allowAll) {
        this.packageManager = packageManager;
        this.allowedHosts = allowedHosts;
        this.allowAll = allowAll;
    }

    /**
     * Checks signatures by package name alone, while the library's validator takes a HostInfo and
     * also admits hosts holding the template-renderer permission.
     */
    public boolean isValidHost(String packageName) {
        if (allowAll) {
            return true;
        }
        List<String> certs = allowedHosts.get(packageName);
        if (certs == null) {
            return false;
        }
        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return false;
            }
            for (Signature signature : info.signatures) {
                if (certs.contains(sha256(signature.toByteArray()))) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return false;
        }
        return false;
    }

    private static String sha256(byte[] bytes) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
