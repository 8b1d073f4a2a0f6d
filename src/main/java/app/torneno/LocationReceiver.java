/*
 * Hands a location callback to a waiting thread: accept() stores the location in the shared
 * holder, then counts the latch down.
 */
package app.torneno;

import android.location.Location;

import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

/** Guarda la ubicación recibida y libera el latch. */
public final class LocationReceiver implements Consumer {
    public final lang.LocationHolder locationHolder;
    public final CountDownLatch latch;

    public LocationReceiver(lang.LocationHolder locationHolder, CountDownLatch latch) {
        this.locationHolder = locationHolder;
        this.latch = latch;
    }

    @Override
    public final void accept(Object arg) {
        locationHolder.location = (Location) arg;
        // Counting down only after the store means a thread returning from await() sees the new
        // location.
        latch.countDown();
    }
}
