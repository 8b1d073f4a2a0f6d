/*
 * Stand-in for a Bluetooth SCO audio router: context a, SCO-state filter b, audio manager c,
 * callback d, known input devices e, device callback f; g = receiver registered, h = routing on.
 */
package c7;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.util.HashSet;

public class b_2 extends BroadcastReceiver {
    public final Context a;
    public final IntentFilter b = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    public final AudioManager c;
    public Object d;
    public final HashSet e = new HashSet();
    public a_2 f;
    public boolean g;
    public boolean h;

    public b_2(Context context) {
        this.a = context;
        this.c = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR);
        h = state == AudioManager.SCO_AUDIO_STATE_CONNECTED;
    }
}
