/* Stand-in for AndroidX's IntentCompat use on Bluetooth intents (compat.BluetoothIntents): the typed device extra (API 33+). */
package compat;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

public final class BluetoothIntents {
    public static Object getDeviceExtra(Intent intent) {
        return intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice.class);
    }
}
