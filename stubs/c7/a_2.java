/* Stand-in for the SCO router's device callback: keeps the router's set of input devices current. */
package c7;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import java.util.Arrays;

public class a_2 extends AudioDeviceCallback {
    public final b_2 a;

    public a_2(b_2 router) {
        this.a = router;
    }

    @Override
    public void onAudioDevicesAdded(AudioDeviceInfo[] added) {
        for (AudioDeviceInfo device : added) {
            if (device.isSource()) {
                a.e.add(device);
            }
        }
    }

    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removed) {
        a.e.removeAll(Arrays.asList(removed));
    }
}
