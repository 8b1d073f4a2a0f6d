/*
 * Car App service that hands out an AppSession and decides which host apps may bind, based on
 * whether the build is debuggable and on a resource allowlist.
 */
package com.fenlemex.easypay_fl.auto;

import android.content.Context;

import androidx.car.app.CarAppService;
import androidx.car.app.Session;

import com.easypaybo.users.R;

import checks.Failures;

import app.torneno.AppSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import p1.a_2;

public final class EasyPayCarAppService extends CarAppService {
    /**
     * Returns a new AppSession on every call; no session is cached.
     */
    @Override
    public final Session b() {
        return new AppSession();
    }

    @Override
    public final a_2 a() {
        // En builds depurables se aceptan todos los hosts; si no, solo los de
        // R.array.hosts_allowlist_sample.
        if ((getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return a_2.e;
        }

        Context context = getApplicationContext();
        Map<String, List<String>> allowedHosts = new HashMap<>();

        String[] hosts = context.getResources().getStringArray(R.array.hosts_allowlist_sample);
        if (hosts == null) {
            Failures.invalid("Invalid allowlist res id: "
                    + R.array.hosts_allowlist_sample);

            return null;
        }

        // Each entry must be 'cert,package' with exactly one comma. Splitting with limit -1 keeps
        // empty trailing fields, so 'abc,' gives two parts with an empty package, while 'a,b,c'
        // gives three and is rejected.
        for (String host : hosts) {
            // Every host must be specified with a package name, signing cert pair
            String[] hostArray = host.split(",", -1);

            // One malformed entry reports the error and returns null for the whole allowlist; the
            // entry is not just skipped.
            if (hostArray.length != 2) {
                Failures.invalid("Invalid allowed host entry: '" + host + "'");

                return null;
            }

            // The package name is the second field and the certificate the first; both are
            // lower-cased with Locale.US and stripped of spaces, so 'AB CD' becomes 'abcd'.
            String packageName = hostArray[1].toLowerCase(
                    Locale.US).replace(" ", "");
            String cert = hostArray[0].toLowerCase(Locale.US).replace(" ", "");

            Objects.requireNonNull(packageName);
            Objects.requireNonNull(cert);

            // Certificates are grouped per package, so a package listed several times collects
            // several certificates.
            List<String> allowlist = allowedHosts.get(packageName);
            if (allowlist == null) {
                allowlist = new ArrayList<>();
                allowedHosts.put(packageName, allowlist);
            }
            allowlist.add(cert);
        }

        // Built only after every entry has parsed.
        return new a_2(context.getPackageManager(),
                allowedHosts, /* isUseAllHostsAllowed= */ false);
    }

}
