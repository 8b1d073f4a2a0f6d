/*
 * Robolectric tests of the subir call. Each test starts a local CentralServer seeded with token
 * t7, vehicles 7 and 9, a reading of 45210 km for 7 and a maintenance due at 50000 km for 7, and
 * points the app at it through the easypay.central system property. A test writes the km queue,
 * sends subir, waits for the upload job to end, then checks the queue left behind, the segments
 * the central stored and any notification shown.
 */
package app.km.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import central.CentralServer;

import com.fenlemex.easypay_fl.MainActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "subir" on easypay/km uploads the km queue to the central (stubs/central). */
@RunWith(RobolectricTestRunner.class)
public class KmUploadTest {
    static final String SEED = "{\"token\":\"t7\",\"vehiculos\":[{\"id\":7,\"placa\":\"2345KLM\"},{\"id\":9,\"placa\":\"4410PTR\"}],"
            + "\"lecturas\":[{\"vehiculo_id\":7,\"km\":45210,\"leido_en\":1700000000}],"
            + "\"mantenimiento\":[{\"vehiculo_id\":7,\"proximo_km\":50000}]}";
    CentralServer central;
    Application app;

    @Before
    public void setUp() throws Exception {
        central = new CentralServer(null, SEED).start();
        // The property is cleared in tearDown, so one test's server address does not reach the
        // next.
        System.setProperty("easypay.central", central.addresses());
        app = RuntimeEnvironment.getApplication();
        // Granted up front, since the first test expects the maintenance notification to be
        // posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        central.stop();
        System.clearProperty("easypay.central");
    }

    static KmSegment seg(long vehicle, String idem, double km) {
        // Every segment shares the same time window. Only the vehicle, the idem key and the km
        // differ.
        return new KmSegment(vehicle, idem, km, 1700000100, 1700000400);
    }

    void queue(KmSegment... cola) {
        app.getSharedPreferences("easypay_km", 0).edit()
                .putString("cola", KmStorage.serializeQueue(Arrays.asList(cola))).commit();
    }

    /** Sends "subir" as the Dart side does and waits for the upload job to end; returns the queue. */
    List<KmSegment> subir(String token) throws Exception {
        // The token goes under flutter.ep_token, where the Flutter side keeps it. otro is not the
        // seeded token.
        app.getSharedPreferences("FlutterSharedPreferences", 0).edit().putString("flutter.ep_token", token).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CompletableFuture<Object> reply = activity.flutterEngine.c.b0.invokeMethod("easypay/km", "subir", null);
        shadowOf(Looper.getMainLooper()).idle();
        // subir answers null before the upload ends, so the reply alone does not show that the job
        // is done.
        assertNull(reply.get(10, TimeUnit.SECONDS));
        // The job runs on the plugin's single-thread executor: a later no-op ends after it.
        CompanionPlugin.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        return KmStorage.loadQueue(app);
    }

    @Test
    public void subirStoresBothVehiclesAndNotifiesMaintenance() throws Exception {
        queue(seg(7, "a", 12.5), seg(9, "b", 3), seg(7, "c", 7.5));
        // All three segments are accepted and the queue is emptied. Vehicle 7 receives a and c in
        // queue order.
        assertTrue(subir("t7").isEmpty());
        assertEquals(2, central.segments(7).size());
        assertEquals("c", central.segments(7).get(1).getString("idem"));
        assertEquals(3.0, central.segments(9).get(0).getDouble("km"), 0);

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        // Only vehicle 7 has a maintenance entry in the seed, and exactly one notification is
        // shown.
        assertEquals(1, shown.size());
        assertNotNull(nm.getNotificationChannel(shown.get(0).getChannelId()));
        // 50000 - (45210 + 12.5 + 7.5) = 4770 km left.
        assertEquals("Faltan 4.770 km para el mantenimiento de los 50.000 km.",
                shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Mantenimiento de 2345KLM", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void wrongTokenLeavesQueue() throws Exception {
        queue(seg(7, "a", 12.5), seg(9, "b", 3));
        List<KmSegment> before = KmStorage.loadQueue(app);
        // A refused token leaves the queue exactly as it was, and the central stores nothing.
        assertEquals(before, subir("otro"));
        assertTrue(central.segments(7).isEmpty() && central.segments(9).isEmpty());
    }

    @Test
    public void unavailableRelayFallsBackToBackup() throws Exception {
        // With address 0 forced to answer 503, the upload is still expected to store the segment,
        // so it must reach another of the listed addresses.
        central.forceStatus(0, 503);
        queue(seg(9, "b", 3));
        assertTrue(subir("t7").isEmpty());
        assertEquals(1, central.segments(9).size());
    }

    @Test
    public void unknownVehicleIsSkippedAndRejectedBatchRemoved() throws Exception {
        // 404 for vehicle 99 keeps its segment and goes on with vehicle 9.
        queue(seg(99, "x", 1), seg(9, "b", 3));
        // Vehicle 99's segment is the only one left in the queue, and vehicle 9's segment is still
        // stored.
        assertEquals(Arrays.asList(seg(99, "x", 1)), subir("t7"));
        assertEquals(1, central.segments(9).size());
        // 400 drops the batch.
        central.forceStatus(0, 400);
        // With address 0 forced to 400, the second subir removes the leftover segment for 99, and
        // the queue ends empty.
        assertTrue(subir("t7").isEmpty());
    }
}
