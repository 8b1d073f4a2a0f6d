/*
 * Static wrappers, each a single platform call, over API 33 typed Intent extra reads and
 * package-manager flag objects.
 */
package app.km.sync;

import android.bluetooth.BluetoothDevice;
import android.companion.CompanionDeviceManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

/** Accesos tipados a extras de Intent (API 33+) y helpers de paquete. */
public abstract class CompatIntents {
    public static PackageManager.PackageInfoFlags packageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(4096L);
    }

    public static PackageManager.ResolveInfoFlags resolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(65536L);
    }

    public static Object deviceExtra(Intent intent) {
        // Uses the class-typed getParcelableExtra overload, which exists only from API 33, so
        // callers must gate on the SDK level.
        return intent.getParcelableExtra(CompanionDeviceManager.EXTRA_DEVICE, BluetoothDevice.class);
    }

    /**
     * The raw Class parameter lets the caller choose the association type to read.
     */
    public static Object associationExtra(Intent intent, Class cls) {
        return intent.getParcelableExtra(CompanionDeviceManager.EXTRA_ASSOCIATION, cls);
    }

    public static Object chosenComponentExtra(Intent intent) {
        return intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName.class);
    }
}
