/* Holds the location a LocationReceiver gets for the thread waiting on its latch. */
package lang;

import android.location.Location;

public final class LocationHolder {
    public volatile Location location;
}
