/*
 * Foreground service that turns GPS fixes into distance segments for one vehicle at a time.
 * onStartCommand posts the ongoing notification, creates a VehicleTracker and subscribes to GPS
 * updates. onLocationChanged filters each fix, adds accepted haversine distances to tracker.distance,
 * and calls flushTrack once 1 km or 5 minutes have built up. flushTrack turns the accumulated
 * distance into a KmSegment, stores it in the 'cola' queue while holding the KmStorage.instance
 * lock, and schedules a ServiceTask on the single-thread EXECUTOR. onDestroy stops updates,
 * flushes what is left and clears the 'midiendo' flag.
 */
package com.fenlemex.easypay_fl.km;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;

import com.easypaybo.users.R;

import tasks.ServiceTask;

import j2.LocationForeground;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.km.sync.GpsPoint;
import app.km.sync.KmSegment;
import app.km.sync.KmStorage;
import app.km.sync.NotificationHelper;
import app.km.sync.VehicleTracker;

import kotlin.collections.CollectionsKt;

/**
 * Servicio de primer plano para la medición de km con el GPS (anclaje en el
 * último punto válido y descarte de saltos imposibles).
 */
public final class KmMedicionService extends Service implements LocationListener {
    /**
     * A single worker thread shared by all instances, so queued tasks run one at a time in submit
     * order.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public String placa = "";
    /**
     * Null until a valid vehicle id arrives and again after onDestroy; every location and flush
     * path checks it first.
     */
    public VehicleTracker tracker;

    /**
     * Cierra el tramo acumulado (con {@code force}, solo si llega a 50 m), lo
     * encola y lanza la tarea de envío.
     */
    public final void flushTrack(boolean force) {
        VehicleTracker vehicleTracker = this.tracker;
        if (vehicleTracker != null) {
            // A forced flush (stop or vehicle change) emits only when at least 50 m has
            // accumulated, while a regular flush emits any positive distance. Either way, lastTime
            // must be later than startedAt.
            double minimo = force ? 50.0d : 0.0d;
            double acumulado = vehicleTracker.distance;
            KmSegment segment;
            if (!(acumulado <= 0.0d) && !(acumulado < minimo) && vehicleTracker.lastTime > vehicleTracker.startedAt) {
                long msPorSegundo = 1000;
                // Distance is sent in km rounded to whole meters (1234.6 m -> 1235 -> 1.235). The
                // start second is truncated and the end second rounded up, e.g. 12345 ms gives 12
                // and 13.
                segment = new KmSegment(vehicleTracker.vehicleId, java.util.UUID.randomUUID().toString(),
                        Math.round(vehicleTracker.distance) / 1000.0, vehicleTracker.startedAt / msPorSegundo,
                        (vehicleTracker.lastTime + 999) / msPorSegundo);
                // Clearing distance and moving startedAt to lastTime makes the next segment begin
                // where this one ended.
                vehicleTracker.distance = 0.0d;
                vehicleTracker.startedAt = vehicleTracker.lastTime;
            } else {
                segment = null;
            }
            if (segment != null) {
                // The queue read-modify-write holds the KmStorage.instance lock, so it cannot
                // interleave with other code holding that lock.
                synchronized (KmStorage.instance) {
                    ArrayList cola = collections.ListUtils.plus(segment, KmStorage.loadQueue(this));
                    long now = System.currentTimeMillis() / 1000;
                    // Se descartan los tramos de más de 29 días.
                    ArrayList recientes = new ArrayList();
                    for (Object obj : cola) {
                        // 2505600 s is 29 days; segments whose start is that old or older are
                        // discarded.
                        if (now - ((KmSegment) obj).desde < 2505600L) {
                            recientes.add(obj);
                        }
                    }
                    int size = recientes.size();
                    List guardar;
                    // At most 3000 segments are kept, chosen as the last 3000 by list position;
                    // e.g. 3005 entries keep indices 5 through 3004.
                    if (3000 >= size) {
                        guardar = CollectionsKt.toList(recientes);
                    } else {
                        ArrayList arrayList = new ArrayList(3000);
                        for (int i = size - 3000; i < size; i++) {
                            arrayList.add(recientes.get(i));
                        }
                        guardar = arrayList;
                    }
                    this.getSharedPreferences("easypay_km", Context.MODE_PRIVATE)
                            .edit().putString("cola", KmStorage.serializeQueue(guardar)).apply();
                }
                // The task is queued only when a segment was actually stored.
                EXECUTOR.execute(new ServiceTask(this, this.getApplicationContext(), 4));
            }
        }

    }

    @Override
    public final IBinder onBind(Intent i) {
        return null;
    }

    @Override
    public final void onDestroy() {
        // Updates are removed first so no further fix reaches the tracker while it is flushed and
        // cleared.
        Object systemService = this.getSystemService("location");
        systemService.getClass();
        ((LocationManager) systemService).removeUpdates(this);
        
        flushTrack(true);
        this.tracker = null;
        // Writing 0 to 'midiendo' records that no vehicle is being measured.
        this.getSharedPreferences("easypay_km", Context.MODE_PRIVATE).edit().putLong("midiendo", 0).apply();
        super.onDestroy();
    }

    @Override
    public final void onLocationChanged(Location location) {
        location.getClass();

        VehicleTracker vehicleTracker = this.tracker;
        if (vehicleTracker != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // A fix without accuracy gets 999 m, so it always fails the 30 m filter below.
            float accuracy = location.hasAccuracy() ? location.getAccuracy() : 999.0f;
            long time = location.getTime();
            GpsPoint point = new GpsPoint(latitude, longitude, accuracy, time);
            // Solo se usan lecturas con precisión de hasta 30 m y coordenadas válidas.
            if (!(accuracy <= 0.0f) && !(accuracy > 30.0f) && -90.0 <= latitude && latitude <= 90.0
                    && -180.0 <= longitude && longitude <= 180.0) {
                GpsPoint last = vehicleTracker.lastPoint;
                // The first accepted fix only anchors the track; distance starts counting from the
                // second.
                if (last == null) {
                    vehicleTracker.lastPoint = point;
                    vehicleTracker.startedAt = time;
                    vehicleTracker.lastTime = time;
                } else {
                    long lastTime = last.tiempoMs;
                    double seconds = (time - lastTime) / 1000.0;
                    // Fixes with equal or older timestamps are skipped, which also avoids dividing
                    // by zero in the speed check.
                    if (!(seconds <= 0.0)) {
                        // Distancia haversine en metros.
                        double lat1 = Math.toRadians(last.lat);
                        double lat2 = Math.toRadians(latitude);
                        double halfDLat = Math.toRadians(latitude - last.lat) / 2;
                        double halfDLon = Math.toRadians(longitude - last.lon) / 2;
                        double h = Math.sin(halfDLon) * (Math.sin(halfDLon) * (Math.cos(lat2) * Math.cos(lat1)))
                                + Math.sin(halfDLat) * Math.sin(halfDLat);
                        // Floating-point rounding can push h slightly outside [0,1]; clamping
                        // keeps sqrt and asin defined.
                        if (h < 0.0) {
                            h = 0.0;
                        } else if (h > 1.0) {
                            h = 1.0;
                        }
                        // A 6,371,000 m earth radius gives the distance in meters.
                        double distance = Math.asin(Math.sqrt(h)) * (2 * 6.371E06);
                        // Se ignoran saltos imposibles (> 70 m/s) y desplazamientos
                        // menores que la precisión; el anclaje no se mueve.
                        if (!(distance / seconds > 70.0) && !(distance < Math.max(5.0, last.precisionM + accuracy))) {
                            double acumulado = vehicleTracker.distance;
                            // When nothing has accumulated yet, the segment start is set to the
                            // anchor's fix time, not the new fix's time.
                            if (acumulado == 0.0) {
                                vehicleTracker.startedAt = lastTime;
                            }
                            vehicleTracker.distance = acumulado + distance;
                            vehicleTracker.lastTime = time;
                            vehicleTracker.lastPoint = point;
                        }
                    }
                }
            }

            long now = System.currentTimeMillis();
            double rate = vehicleTracker.distance;
            // A flush happens at 1000 m, or when some distance is pending and 300000 ms (5
            // minutes) of wall time have passed since startedAt, which holds a fix time.
            if (!(rate >= 1000.0)) {
                if (rate > 0.0d && now - vehicleTracker.startedAt >= 300000L) {
                    flushTrack(false);
                }
            } else {
                flushTrack(false);
            }
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a vehiculo_id of 0 or less stops the service at once.
        long vehiculoId = intent != null ? intent.getLongExtra("vehiculo_id", 0L) : 0L;
        if (vehiculoId <= 0L) {
            stopSelf();
            return START_NOT_STICKY;
        }
        placa = intent != null ? intent.getStringExtra("placa") : null;
        if (placa == null) {
            placa = "";
        }
        Object systemService = this.getSystemService(Context.NOTIFICATION_SERVICE);
        systemService.getClass();

        NotificationManager nm = (NotificationManager)systemService;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationHelper.noop();
            // The channel is created on API 26+ before the builder that posts to it.
            nm.createNotificationChannel(NotificationHelper.createKmChannel(this.getString(R.string.km_canal)));
        }
        
        Intent launch = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
        // Tapping the notification opens the app's launch activity; without a launch intent the
        // notification has no tap action.
        PendingIntent contentIntent = launch != null ? PendingIntent.getActivity(this, 0, launch, PendingIntent.FLAG_IMMUTABLE) : null;
        
        Notification.Builder builder = (Build.VERSION.SDK_INT >= 26
                ? NotificationHelper.newNotificationBuilder(this)
                : new Notification.Builder(this))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(this.getString(R.string.km_midiendo, this.placa))
                .setContentText(this.getString(R.string.km_midiendo_detalle))
                .setOngoing(true);
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        Notification noti = builder.build();

        // The service is promoted to foreground on every start command, including repeats for the
        // same vehicle; below API 29 it uses id 4821.
        if (Build.VERSION.SDK_INT >= 29) {
            LocationForeground.start(this, noti);
        } else {
            this.startForeground(4821, noti);
        }

        // A repeated start for the vehicle already being tracked keeps the current tracker and its
        // accumulated distance.
        if (this.tracker != null && this.tracker.vehicleId == vehiculoId) {
            return START_NOT_STICKY;
        } else {
            // A different vehicle first force-flushes the previous tracker, so 50 m or more of its
            // distance is stored before it is replaced.
            flushTrack(true);
            this.tracker = new VehicleTracker(vehiculoId);
            this.getSharedPreferences("easypay_km", Context.MODE_PRIVATE)
            .edit().putLong("midiendo", vehiculoId).apply();

            Object locationService = this.getSystemService("location");
            locationService.getClass();
            
            LocationManager locationManager = (LocationManager) locationService;
            // Existing updates are removed so the listener is never registered twice.
            locationManager.removeUpdates(this);
            
            String gps = LocationManager.GPS_PROVIDER;
            if (this.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                Looper mainLooper = Looper.getMainLooper();
                mainLooper.getClass();

                // GPS fixes are requested with a 3000 ms minimum interval and 15 m minimum
                // distance, delivered on the main looper.
                locationManager.requestLocationUpdates(gps, 3000L, 15.0f, this, mainLooper);
            } else {
                // Without fine location permission the service stops, and onDestroy then clears
                // the tracker and the 'midiendo' flag.
                this.stopSelf();
            }                
            return START_NOT_STICKY;
        }
    }


}
