/*
 * Kind 5: the stations load of a FuelPricesScreen. Waits briefly for the device's location, asks
 * the central for the stations near it (all of them without one) and hands the result, the error
 * message or the session expiry back through ComponentSupplier kind 0 on the main thread.
 */
package tasks;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.easypaybo.users.R;

import app.torneno.ApiClient;
import app.torneno.AuthException;
import app.torneno.AutoResult;
import app.torneno.ComponentSupplier;
import app.torneno.DelegatingRunnable;
import app.torneno.LocationReceiver;
import app.torneno.StationParser;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import lang.LocationHolder;
import kotlin.jvm.internal.Ref;

public final class IndexedTask implements Runnable {
    public static final String STATIONS_PATH = "/api/est/app/estaciones";
    public final int kind;
    public final Context context;
    public final Object screen;

    public IndexedTask(int kind, Context context, Object screen) {
        this.kind = kind;
        this.context = context;
        this.screen = screen;
    }

    @Override
    public final void run() {
        Ref.BooleanRef expired = new Ref.BooleanRef();
        Ref.ObjectRef error = new Ref.ObjectRef();
        Ref.ObjectRef result = new Ref.ObjectRef();
        try {
            Location location = location();
            String path = location == null ? STATIONS_PATH
                    : STATIONS_PATH + "?lat=" + location.getLatitude() + "&lon=" + location.getLongitude();
            result.element = new AutoResult(StationParser.parseStations(ApiClient.request(context, "GET", path, null)), location != null);
        } catch (Throwable failure) {
            if (failure instanceof AuthException) {
                expired.element = true;
            } else {
                error.element = failure instanceof IOException || failure.getMessage() == null
                        ? context.getString(R.string.auto_sin_conexion) : failure.getMessage();
            }
        }
        new Handler(Looper.getMainLooper()).post(new DelegatingRunnable(new ComponentSupplier(screen, expired, error, result, 0), kind));
    }

    // The current location, or null without permission, provider or fix within 10 s.
    private Location location() {
        LocationHolder holder = new LocationHolder();
        CountDownLatch latch = new CountDownLatch(1);
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            manager.getCurrentLocation(LocationManager.GPS_PROVIDER, null, Runnable::run, new LocationReceiver(holder, latch));
            latch.await(10, TimeUnit.SECONDS);
        } catch (Exception unavailable) {
            return null;
        }
        return holder.location;
    }
}
