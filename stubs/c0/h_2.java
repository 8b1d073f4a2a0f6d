/* Stand-in for the bundled AudioManager compat helper (API 31): selects the communication device. */
package c0;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

public final class h_2 {
    public static void x(AudioManager audioManager, AudioDeviceInfo device) {
        audioManager.setCommunicationDevice(device);
    }
}
