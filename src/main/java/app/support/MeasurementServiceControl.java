/*
 * Starts and stops the km measuring service for a vehicle picked by its code. Both methods load
 * the stored vinculos from KmStorage and take the first entry whose codigo matches the code,
 * ignoring case; a null code or no match does nothing. Starting needs fine location, plus
 * background location on API 29 and up, and passes the entry's vehiculoId and placa to
 * KmMedicionService. Stopping only happens when the "midiendo" value in the "easypay_km"
 * preferences equals that entry's vehiculoId, so a request for another vehicle leaves the running
 * measurement alone.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import app.km.sync.KmStorage;
import app.km.sync.NotificationHelper;
import app.km.sync.VehicleEntry;

import com.fenlemex.easypay_fl.km.KmMedicionService;

import java.util.Iterator;
import java.util.concurrent.ExecutorService;

public abstract class MeasurementServiceControl {
    public static void startMeasuring(Context context, String str) {
        VehicleEntry vehicleEntry = null;
        if (str != null) {
            Iterator it = KmStorage.loadVinculos(context).iterator();
            while (true) {
                if (!it.hasNext()) {
                    // Reset because the loop variable still holds the last entry examined; without
                    // it an unmatched code would start measuring the last stored vehicle.
                    vehicleEntry = null;
                    break;
                } else {
                    vehicleEntry = (VehicleEntry) it.next();
                    if (vehicleEntry.address.equalsIgnoreCase(str)) {
                        break;
                    }
                }
            }
        }
        if (vehicleEntry != null) {
            ExecutorService executorService = KmMedicionService.EXECUTOR;
            // When either location permission is missing the call returns quietly and the caller
            // gets no signal.
            if (context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                int i2 = Build.VERSION.SDK_INT;
                if (i2 < 29 || context.checkSelfPermission("android.permission.ACCESS_BACKGROUND_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    Intent putExtra = new Intent(context, KmMedicionService.class).putExtra("vehiculo_id", vehicleEntry.vehicleId).putExtra("placa", vehicleEntry.plate);
                    putExtra.getClass();
                    try {
                        // From API 26 the intent goes through NotificationHelper.startForegroundService,
                        // older releases use a plain startService; any exception while starting is
                        // swallowed.
                        if (i2 >= 26) {
                            NotificationHelper.startForegroundService(context, putExtra);
                        } else {
                            context.startService(putExtra);
                        }
                    } catch (Exception unused) {
                    }
                }
            }
        }
    }

    public static void stopMeasuring(Context context, String str) {
        VehicleEntry vehicleEntry = null;
        Object obj = null;
        if (str != null) {
            Iterator it = KmStorage.loadVinculos(context).iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                } else {
                    obj = it.next();
                    if (((VehicleEntry) obj).address.equalsIgnoreCase(str)) {
                        break;
                    }
                }
            }
            vehicleEntry = (VehicleEntry) obj;
        }
        if (obj != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("easypay_km", Context.MODE_PRIVATE);
            sharedPreferences.getClass();
            if (sharedPreferences.getLong("midiendo", 0) == vehicleEntry.vehicleId) {
                ExecutorService executorService = KmMedicionService.EXECUTOR;
                context.stopService(new Intent(context, KmMedicionService.class));
            }
        }
    }
}
