/*
 * Drives the km measuring code through Robolectric. Bluetooth connect and disconnect broadcasts,
 * and companion-device presence, start and stop KmMedicionService for the vehicle whose MAC is
 * linked in the "vinculos" preference. The service turns simulated GPS fixes into km segments that
 * KmStorage queues. Every test starts from the two links written in setUp, vehicle 7 and vehicle
 * 8. Fixes move only in latitude, so each STEP is a fixed distance and check can compute each
 * segment's expected km, start second and end second. The "midiendo" preference holds the vehicle
 * being measured and decides which disconnects stop the service; the first test expects it to read
 * 0 once measuring ends.
 */
package com.fenlemex.easypay_fl.km;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.companion.AssociationInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.MacAddress;
import android.os.Looper;

import app.km.sync.KmSegment;
import app.km.sync.KmStorage;
import app.km.sync.VehicleEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Km measuring (Bluetooth receiver, companion presence, GPS service). */
@RunWith(RobolectricTestRunner.class)
public class KmMeasuringTest {
    static final String MAC7 = "AA:BB:CC:DD:EE:07", MAC8 = "AA:BB:CC:DD:EE:08";
    static final String CON = BluetoothDevice.ACTION_ACL_CONNECTED, DIS = BluetoothDevice.ACTION_ACL_DISCONNECTED;
    /**
     * STEP is degrees of latitude along a meridian of a sphere with the mean Earth radius: 0.0025°
     * is 4.363e-5 rad, so STEP_M is about 278 m. Four steps make about 1112 m, while three make
     * only 834 m.
     */
    static final double STEP = 0.0025, STEP_M = 6371000 * Math.toRadians(STEP);
    Application app;
    SharedPreferences prefs;
    /**
     * Fix times start from the present wall clock because the tests depend on how old segments
     * are: the 29-day entries and the ten-minute-old fixes are placed relative to t0.
     */
    long t0 = System.currentTimeMillis();

    @Before
    public void setUp() {
        System.setProperty("easypay.central", "http://127.0.0.1:9");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        prefs = app.getSharedPreferences("easypay_km", Context.MODE_PRIVATE);
        // Links two vehicles to Bluetooth MACs; only these two MACs count as known devices in the
        // receiver and presence tests.
        prefs.edit().putString("vinculos", KmStorage.serializeVinculos(Arrays.asList(
                new VehicleEntry(7, "ABC123", MAC7, "Auto", 1), new VehicleEntry(8, "XYZ9", MAC8, "Moto", 2)))).apply();
    }

    @After
    public void tearDown() {
        // Cleared so the property set in setUp does not carry into other tests run in the same
        // JVM.
        System.clearProperty("easypay.central");
    }

    void receive(String action, String mac) {
        // Calls onReceive directly, with the device in the extra where the system broadcast would
        // carry it; no broadcast is actually sent.
        new KmBluetoothReceiver().onReceive(app, new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE,
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)));
    }

    ServiceController<KmMedicionService> service(long id) {
        Intent i = new Intent(app, KmMedicionService.class).putExtra("vehiculo_id", id).putExtra("placa", "P");
        // Creates the service and sends one start command with id 1; later commands on the same
        // controller reach the running service, as the vehicle-change test relies on.
        return Robolectric.buildService(KmMedicionService.class, i).create().startCommand(0, 1);
    }

    Location fix(double lat, float accuracy, long time) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        // Longitude is fixed, so the distance between two fixes is the latitude difference times
        // the radius, which matches STEP_M.
        l.setLongitude(-68.1);
        l.setAccuracy(accuracy);
        l.setTime(time);
        // Elapsed realtime is derived from the same millisecond time, so both clocks order fixes
        // the same way.
        l.setElapsedRealtimeNanos(time * 1000000L);
        return l;
    }

    void check(KmSegment s, long vehicle, int steps, long fromMs, long toMs) {
        assertEquals(vehicle, s.vehiculoId);
        // Km is expected rounded to whole metres: four steps give 1111.96 m, rounded to 1112, so
        // 1.112 km.
        assertEquals(Math.round(steps * STEP_M) / 1000.0, s.km, 1e-9);
        assertEquals(fromMs / 1000, s.desde);
        // Start seconds are truncated and end seconds rounded up: 1000001 ms gives 1001 s, while
        // 1000000 ms gives 1000 s.
        assertEquals((toMs + 999) / 1000, s.hasta);
    }

    @Test
    public void bluetoothConnectMeasuresRoadAndOwnDisconnectStops() {
        receive(CON, MAC7);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(7, started.getLongExtra("vehiculo_id", 0));
        ServiceController<KmMedicionService> c = Robolectric.buildService(KmMedicionService.class, started)
                .create().startCommand(0, 1);
        assertEquals(7, prefs.getLong("midiendo", 0));
        assertEquals("easypay_km", shadowOf(c.get()).getLastForegroundNotification().getChannelId());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Eleven fixes 10 s apart make ten steps. A segment is queued at the 4th and 8th step,
        // when it reaches 1112 m (834 m at three steps is not enough), which leaves two steps
        // open.
        for (int i = 0; i <= 10; i++) {
            shadowOf(lm).simulateLocation(fix(i * STEP, 10, t0 + i * 10000L));
            // Idling delivers each simulated fix to the service before the next one is simulated.
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<KmSegment> cola = KmStorage.loadQueue(app);
        assertEquals(2, cola.size());
        check(cola.get(0), 7, 4, t0, t0 + 40000);
        check(cola.get(1), 7, 4, t0 + 40000, t0 + 80000);
        // A disconnect from the other linked vehicle leaves vehicle 7's measurement running.
        receive(DIS, MAC8);
        assertNull(shadowOf(app).getNextStoppedService());
        receive(DIS, MAC7);
        assertNotNull(shadowOf(app).getNextStoppedService());
        // Destroying the service queues the two steps still open and resets midiendo.
        c.destroy();
        cola = KmStorage.loadQueue(app);
        assertEquals(3, cola.size());
        check(cola.get(2), 7, 2, t0 + 80000, t0 + 100000);
        assertEquals(0, prefs.getLong("midiendo", 0));
    }

    @Test
    public void receiverIgnoresOtherActionsUnknownDevicesAndMissingPermission() {
        // An unrelated action and an unknown MAC start nothing. The disconnect of 7 stops nothing
        // because midiendo says vehicle 8 is being measured.
        receive(BluetoothDevice.ACTION_BOND_STATE_CHANGED, MAC7);
        receive(CON, "11:22:33:44:55:66");
        prefs.edit().putLong("midiendo", 8).apply();
        receive(DIS, MAC7);
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStoppedService());
        // Without background location, even a linked device's connect starts no service.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        receive(CON, MAC7);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void companionPresenceStartsAndStops() {
        KmPresencia p = Robolectric.buildService(KmPresencia.class).create().get();
        // Presence arrives either as an AssociationInfo carrying the MAC or as a bare address
        // string; the lowercase MAC7 still maps to vehicle 7, so matching ignores case.
        AssociationInfo a8 = new AssociationInfo.Builder(2, 0, "x").setDeviceMacAddress(MacAddress.fromString(MAC8)).build();
        p.onDeviceAppeared(a8);
        assertEquals(8, shadowOf(app).getNextStartedService().getLongExtra("vehiculo_id", 0));
        p.onDeviceAppeared(MAC7.toLowerCase());
        assertEquals(7, shadowOf(app).getNextStartedService().getLongExtra("vehiculo_id", 0));
        prefs.edit().putLong("midiendo", 7).apply();
        // A disappearance stops the service only for the vehicle in midiendo: 8 going away while 7
        // is measured stops nothing.
        p.onDeviceDisappeared(a8);
        assertNull(shadowOf(app).getNextStoppedService());
        p.onDeviceDisappeared(MAC7);
        assertNotNull(shadowOf(app).getNextStoppedService());
        prefs.edit().putLong("midiendo", 8).apply();
        p.onDeviceDisappeared(a8);
        assertNotNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void badFixesAreIgnoredAndAnchorKept() {
        KmMedicionService s = service(7).get();
        s.onLocationChanged(fix(0, 10, t0));
        s.onLocationChanged(fix(STEP, 31, t0 + 10000));      // poor accuracy
        s.onLocationChanged(fix(0.1, 10, t0 + 20000));       // impossible jump
        s.onLocationChanged(fix(0.0001, 10, t0 + 30000));    // within the accuracies
        // This fix shares the previous fix's timestamp yet is accepted, so the 11 m fix neither
        // became the last fix nor moved the anchor; the distance is one STEP from latitude 0.
        s.onLocationChanged(fix(STEP, 10, t0 + 30000));      // counted from the anchor
        assertEquals(STEP_M, s.tracker.distance, 1e-6);
        s.onLocationChanged(fix(2 * STEP, 10, t0 + 30000));  // not later than the last fix
        assertEquals(STEP_M, s.tracker.distance, 1e-6);
    }

    @Test
    public void flushOnVehicleChangeFrom50mAndAfter5Minutes() {
        ServiceController<KmMedicionService> c = service(7);
        c.get().onLocationChanged(fix(0, 10, t0));
        c.get().onLocationChanged(fix(0.0004, 10, t0 + 5000));   // 44 m: dropped on change
        // A new start command with another vehicle ends the open segment. The 44 m one is not
        // queued, but the 56 m one below is, so the cutoff lies between these two distances.
        c.withIntent(new Intent().putExtra("vehiculo_id", 8L)).startCommand(0, 2);
        assertEquals(8, prefs.getLong("midiendo", 0));
        assertTrue(KmStorage.loadQueue(app).isEmpty());
        c.get().onLocationChanged(fix(0, 10, t0));
        c.get().onLocationChanged(fix(0.0005, 10, t0 + 5000));   // 56 m: kept on change
        c.withIntent(new Intent().putExtra("vehiculo_id", 7L)).startCommand(0, 3);
        // old is 600 s before t0, beyond the 5 minutes, so a segment of a single 278 m step is
        // queued.
        long old = t0 - 600000;
        c.get().onLocationChanged(fix(0, 10, old));
        c.get().onLocationChanged(fix(STEP, 10, old + 10000));   // 5 minutes old: flushed below 1 km
        List<KmSegment> cola = KmStorage.loadQueue(app);
        assertEquals(2, cola.size());
        assertEquals(8, cola.get(0).vehiculoId);
        // 0.0005° of latitude is 55.6 m, rounded to 56 m, hence 0.056 km.
        assertEquals(0.056, cola.get(0).km, 1e-9);
        check(cola.get(1), 7, 1, old, old + 10000);
    }

    @Test
    public void queueKeeps29DaysAnd3000Entries() {
        long now = t0 / 1000;
        List<KmSegment> q = new ArrayList<>();
        // One entry 29 days old and 3000 entries from a day ago fill the queue before measuring
        // starts.
        q.add(new KmSegment(7, "old", 1, now - 29 * 86400, now - 29 * 86400 + 60));
        for (int i = 0; i < 3000; i++) {
            q.add(new KmSegment(7, "s" + i, 1, now - 86400, now - 86400 + 60));
        }
        prefs.edit().putString("cola", KmStorage.serializeQueue(q)).apply();
        KmMedicionService s = service(7).get();
        s.onLocationChanged(fix(0, 10, t0));
        for (int i = 1; i <= 4; i++) {
            s.onLocationChanged(fix(i * STEP, 10, t0 + i * 10000L));
        }
        List<KmSegment> cola = KmStorage.loadQueue(app);
        // With the new segment added there would be 3002 entries. The 29-day entry goes, and the
        // cap of 3000 drops the first, s0, so s1 leads and the new segment is last.
        assertEquals(3000, cola.size());
        assertEquals("s1", cola.get(0).idem);
        check(cola.get(2999), 7, 4, t0, t0 + 40000);
    }
}
