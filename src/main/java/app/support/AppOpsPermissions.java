/*
 * Checks one permission for the running process and returns 0 when granted, -1 when it is not held
 * or no package name is found, and -2 when it is held but its app op is not allowed.
 */
package app.support;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

import appops.CallingPackage;

import java.util.Objects;

public abstract class AppOpsPermissions {
    public static int checkAppPermission(Context context, String str) {
        int myPid = Process.myPid();
        int myUid = Process.myUid();
        String packageName = context.getPackageName();
        int checkPermission = context.checkPermission(str, myPid, myUid);
        if (checkPermission == -1) {
            return -1;
        }
        String permissionToOp = AppOpsManager.permissionToOp(str);
        // A permission with no app op is decided by the plain permission check alone.
        if (permissionToOp == null) {
            return 0;
        }
        // Without a package name from the context, the first package for the app's uid is used.
        // The equality check below then fails, so the proxy-op branch runs.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid != null && packagesForUid.length > 0) {
                packageName = packagesForUid[0];
            } else {
                return -1;
            }
        }
        if (Process.myUid() == myUid && Objects.equals(context.getPackageName(), packageName)) {
            int i = 1;
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                int callingUid = Binder.getCallingUid();
                // A missing AppOpsManager counts as mode 1; any mode other than 0 ends as -2.
                if (appOpsManager == null) {
                    checkPermission = 1;
                } else {
                    checkPermission = appOpsManager.checkOpNoThrow(permissionToOp, callingUid, packageName);
                }
                // Only when the op is allowed for the binder calling uid is it checked again for
                // this process's uid and the package from CallingPackage.getCallingPackage.
                if (checkPermission == 0) {
                    String callingPackage = CallingPackage.getCallingPackage(context);
                    if (appOpsManager != null) {
                        i = appOpsManager.checkOpNoThrow(permissionToOp, myUid, callingPackage);
                    }
                    checkPermission = i;
                }
            } else {
                // Below API 29 the op goes through noteProxyOpNoThrow, which records the use as
                // well as checking it.
                checkPermission = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName);
            }
        } else {
            checkPermission = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName);
        }
        if (checkPermission != 0) {
            return -2;
        }
        return 0;
    }
}
