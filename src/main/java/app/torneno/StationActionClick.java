/*
 * Handles action buttons on the station detail and card screens. The kind picks the behaviour, and
 * the screen is cast to the class that kind expects. Kinds 0 and 1 build a navigation or dial
 * intent from the station and pass it to StationDetailScreen.launchIntent. Any other kind starts a
 * one-off background task for a CardScreen.
 */
package app.torneno;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.car.app.Screen;
import androidx.car.app.model.OnClickListener;

public final class StationActionClick implements OnClickListener {

    public final Screen screen;

    public final int kind;

    public StationActionClick(Screen carScreen, int i) {
        kind = i;
        screen = carScreen;
    }

    @Override
    public final void onClick() {
        // A kind paired with the wrong screen class fails with ClassCastException.
        switch (kind) {
            case 0 -> {
                StationDetailScreen d = (StationDetailScreen) screen;
                FuelStation e = (FuelStation) d.data;
                // Coordinates go in unchanged, so lat -16.5 and lon -68.15 give geo:-16.5,-68.15.
                d.launchIntent(new Intent("androidx.car.app.action.NAVIGATE", Uri.parse("geo:" + e.lat + "," + e.lon)));
            }
            case 1 -> {
                StationDetailScreen p = (StationDetailScreen) screen;
                FuelStation q = (FuelStation) p.data;
                // StationDetailScreen adds this action only when phone is non-empty, so the URI
                // always carries a number.
                p.launchIntent(new Intent("android.intent.action.DIAL", Uri.parse("tel:".concat(q.phone))));
            }
            default -> {
                CreditsScreen cardScreen = (CreditsScreen) screen;

                // only start the background work once
                if (!cardScreen.started) {
                    // The flag is set before the task is submitted, so further taps do nothing
                    // while it stays true.
                    cardScreen.started = true;

                    Context context = cardScreen.W.getApplicationContext();

                    app.dispatch.BoundTask task = new app.dispatch.BoundTask(4, context, cardScreen);
                    // Runs on the shared single-thread executor, after any task already queued
                    // there.
                    AppExecutors.EXECUTOR.execute(new DelegatingRunnable(task, 0));
                }
            }
        }
    }

}
