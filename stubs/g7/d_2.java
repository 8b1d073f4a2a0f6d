/* Stand-in for an audio setup: k = route over Bluetooth SCO, e = the wanted duplex output device. */
package g7;

import android.media.AudioDeviceInfo;

public final class d_2 {
    public boolean k;
    public AudioDeviceInfo e;
}
