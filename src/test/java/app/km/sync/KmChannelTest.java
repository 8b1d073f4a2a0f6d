/*
 * Robolectric tests of the easypay/km method channel. Each call goes through the activity's
 * Flutter engine, as the Dart side makes it, and the tests check the reply, the easypay_km
 * preferences and the companion-device shadow. seed() writes links for vehicles 7 and 8, two
 * queued segments and an active measurement for 7, and most tests start from it. Replies that wait
 * on a chooser result, a permission answer or an association callback stay pending until the test
 * delivers that event.
 */
package app.km.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.companion.AssociationInfo;
import android.companion.CompanionDeviceManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.MacAddress;
import android.os.Looper;

import com.fenlemex.easypay_fl.MainActivity;
import com.fenlemex.easypay_fl.km.KmMedicionService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCompanionDeviceManager;

/** The phone app's easypay/km channel, driven through MainActivity as the Flutter side does. */
@RunWith(RobolectricTestRunner.class)
public class KmChannelTest {
    private MainActivity activity;
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        app = RuntimeEnvironment.getApplication();
        prefs = activity.getSharedPreferences("easypay_km", 0);
    }

    /**
     * Returns the reply future without joining it, so a test can still deliver a chooser result or
     * permission answer before the reply completes.
     */
    private CompletableFuture<Object> send(String method, Object... kv) {
        Map<String, Object> args = new HashMap<>();
        // kv alternates keys and values. An odd count throws ArrayIndexOutOfBoundsException on the
        // last key.
        for (int i = 0; i < kv.length; i += 2) args.put((String) kv[i], kv[i + 1]);
        // The future completes when the handler replies. It completes exceptionally for a method
        // the handler does not implement, as subirAndUnknown checks.
        CompletableFuture<Object> f = activity.flutterEngine.c.b0.invokeMethod("easypay/km", method, args);
        // Idling runs the posted main-thread work first, so a handler that answers straight away
        // has already completed the future when it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return f;
    }

    private Map<?, ?> call(String method, Object... kv) {
        return (Map<?, ?>) send(method, kv).join();
    }

    private ShadowCompanionDeviceManager cdm() {
        return shadowOf(activity.getSystemService(CompanionDeviceManager.class));
    }

    /**
     * commit() writes synchronously, so the data is in place before the channel reads it. Vehicle
     * 7's MAC is lower case and 8's upper case. The queue holds one segment per vehicle.
     */
    private void seed() {
        prefs.edit().putString("vinculos", "[{\"vehiculo_id\":7,\"placa\":\"ABC\",\"mac\":\"aa:bb:cc:dd:ee:01\",\"nombre\":\"Auto\",\"asociacion\":3},"
                + "{\"vehiculo_id\":8,\"placa\":\"XYZ\",\"mac\":\"AA:BB:CC:DD:EE:02\",\"nombre\":\"Moto\",\"asociacion\":4}]")
                .putString("cola", "[{\"v\":7,\"i\":\"s1\",\"k\":1.5,\"d\":10,\"h\":20},{\"v\":8,\"i\":\"s2\",\"k\":2,\"d\":30,\"h\":40}]")
                .putLong("midiendo", 7).commit();
    }

    private Intent chooserResult(String mac, String name, int id) {
        // Builds the AssociationInfo the chooser would return under EXTRA_ASSOCIATION, carrying
        // the association id, the MAC and the display name.
        AssociationInfo info = new AssociationInfo.Builder(id, 0, app.getPackageName())
                .setDeviceMacAddress(MacAddress.fromString(mac)).setDisplayName(name).build();
        return new Intent().putExtra(CompanionDeviceManager.EXTRA_ASSOCIATION, info);
    }

    @Test
    public void estado() throws Exception {
        seed();
        Map<?, ?> s = call("estado");
        assertEquals(7L, ((Number) s.get("midiendo")).longValue());
        // pendientes counts the two segments in seed's cola.
        assertEquals(2, ((Number) s.get("pendientes")).intValue());
        // No permissions are granted in this test, so location reports no, and bluetooth and
        // notifications report false.
        assertEquals("no", s.get("ubicacion"));
        assertEquals(false, s.get("bluetooth"));
        assertEquals(false, s.get("notificaciones"));
        // Each link is exposed only as vehicle id, plate and name. The MAC and the association id
        // stay out of the reply.
        assertEquals("{vehiculo_id=7, placa=ABC, nombre=Auto}", ((List<?>) s.get("vinculos")).get(0).toString());
    }

    @Test
    public void vincular() throws Exception {
        seed();
        // vincular does not answer yet. The reply waits for the chooser result.
        CompletableFuture<Object> reply = send("vincular", "vehiculo_id", 9, "placa", "P-9");
        PendingIntent chooser = PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // The association callback hands over an IntentSender. The activity launches it with
        // request code 4822, the same code later passed to onActivityResult.
        cdm().getLastAssociationCallback().onAssociationPending(chooser.getIntentSender());
        assertEquals(4822, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        assertFalse(reply.isDone());
        // The chooser reports the device already linked to vehicle 7, under association id 12 and
        // the name Coche.
        activity.onActivityResult(4822, Activity.RESULT_OK, chooserResult("aa:bb:cc:dd:ee:01", "Coche", 12));
        shadowOf(Looper.getMainLooper()).idle();
        Map<?, ?> r = (Map<?, ?>) reply.join();
        assertEquals(true, r.get("ok"));
        assertEquals("Coche", r.get("nombre"));
        // Vehicle 7 held the same device: its link goes, 8 stays, 9 is added.
        assertEquals("[{\"vehiculo_id\":8,\"placa\":\"XYZ\",\"mac\":\"AA:BB:CC:DD:EE:02\",\"nombre\":\"Moto\",\"asociacion\":4},"
                + "{\"vehiculo_id\":9,\"placa\":\"P-9\",\"mac\":\"AA:BB:CC:DD:EE:01\",\"nombre\":\"Coche\",\"asociacion\":12}]",
                prefs.getString("vinculos", null));
        // Presence observation uses the address as the chooser gave it, in lower case, while the
        // stored link holds it upper-cased.
        assertEquals("aa:bb:cc:dd:ee:01", cdm().getLastObservingDevicePresenceDeviceAddress());
    }

    @Test
    public void vincularFailures() throws Exception {
        // vehiculo_id 0 gets an immediate reply with motivo no_soportado.
        assertEquals("no_soportado", call("vincular", "vehiculo_id", 0).get("motivo"));

        CompletableFuture<Object> first = send("vincular", "vehiculo_id", 9, "placa", "P");
        // A second vincular before the first is answered replaces it. The first gets reemplazado,
        // and only the second waits for the chooser.
        CompletableFuture<Object> second = send("vincular", "vehiculo_id", 9, "placa", "P");
        assertEquals("reemplazado", ((Map<?, ?>) first.join()).get("motivo"));
        // RESULT_CANCELED with no data answers the pending request with cancelado.
        activity.onActivityResult(4822, Activity.RESULT_CANCELED, null);
        assertEquals("cancelado", ((Map<?, ?>) second.join()).get("motivo"));

        CompletableFuture<Object> third = send("vincular", "vehiculo_id", 9, "placa", "P");
        // RESULT_OK with an Intent holding neither extra answers sin_dispositivo.
        activity.onActivityResult(4822, Activity.RESULT_OK, new Intent());
        assertEquals("sin_dispositivo", ((Map<?, ?>) third.join()).get("motivo"));

        CompletableFuture<Object> fourth = send("vincular", "vehiculo_id", 9, "placa", "P");
        // A failure reported through the association callback answers fallo.
        cdm().getLastAssociationCallback().onFailure(null);
        assertEquals("fallo", ((Map<?, ?>) fourth.join()).get("motivo"));

        // Device path: no AssociationInfo, an unnamed device is named after its upper-cased MAC.
        CompletableFuture<Object> fifth = send("vincular", "vehiculo_id", 9, "placa", "P");
        Intent data = new Intent().putExtra(CompanionDeviceManager.EXTRA_DEVICE,
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:0F"));
        activity.onActivityResult(4822, Activity.RESULT_OK, data);
        assertEquals("AA:BB:CC:DD:EE:0F", ((Map<?, ?>) fifth.join()).get("nombre"));
        // The store was empty in this test, so the new link is at index 0. Without AssociationInfo
        // it gets association id -1.
        assertEquals(-1, new JSONArray(prefs.getString("vinculos", null)).getJSONObject(0).getInt("asociacion"));
    }

    @Test
    public void desvincular() throws Exception {
        seed();
        // Removing vehicle 7, the one seed marks as midiendo, stops KmMedicionService and leaves
        // only vehicle 8's link.
        Map<?, ?> s = call("desvincular", "vehiculo_id", 7);
        List<?> vinculos = (List<?>) s.get("vinculos");
        assertEquals(1, vinculos.size());
        assertEquals(8L, ((Number) ((Map<?, ?>) vinculos.get(0)).get("vehiculo_id")).longValue());
        assertEquals(KmMedicionService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void reasignar() throws Exception {
        seed();
        // Moves vehicle 7's link, segments and measurement to 9. The empty placa keeps the
        // origin's ABC and MAC, and the moved link ends up after vehicle 8's.
        call("reasignar", "vehiculo_id", 7, "a", 9, "placa", "");
        JSONArray vinculos = new JSONArray(prefs.getString("vinculos", null));
        assertEquals(2, vinculos.length());
        assertEquals(8, vinculos.getJSONObject(0).getLong("vehiculo_id"));
        assertEquals(9, vinculos.getJSONObject(1).getLong("vehiculo_id"));
        assertEquals("ABC", vinculos.getJSONObject(1).getString("placa"));
        assertEquals("AA:BB:CC:DD:EE:01", vinculos.getJSONObject(1).getString("mac"));
        // The queue's first segment belonged to 7 and now carries v = 9.
        assertEquals(9, new JSONArray(prefs.getString("cola", null)).getJSONObject(0).getLong("v"));
        assertEquals(9, prefs.getLong("midiendo", 0));

        // No target: the origin's link and segments are dropped.
        Map<?, ?> s = call("reasignar", "vehiculo_id", 8, "a", 0);
        // After dropping 8, one link (vehicle 9) and one segment remain.
        assertEquals(1, ((List<?>) s.get("vinculos")).size());
        assertEquals(1, ((Number) s.get("pendientes")).intValue());
    }

    @Test
    public void permisos() throws Exception {
        // Permissions are asked one at a time with request code 4823, in the order of expected,
        // and the reply waits for the last answer.
        CompletableFuture<Object> reply = send("permisos");
        String[] expected = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS};
        for (String permiso : expected) {
            assertFalse(reply.isDone());
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            assertEquals(4823, asked.requestCode);
            assertEquals(permiso, asked.requestedPermissions[0]);
            // BLUETOOTH_CONNECT stays denied. So the final state reports bluetooth false, while
            // fine plus background location gives siempre.
            if (!permiso.equals(Manifest.permission.BLUETOOTH_CONNECT)) shadowOf(app).grantPermissions(permiso);
            // Delivered as the system does, so the activity takes the next request.
            shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", 4823, -1, null);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Map<?, ?> s = (Map<?, ?>) reply.join();
        assertEquals("siempre", s.get("ubicacion"));
        assertEquals(false, s.get("bluetooth"));
        assertEquals(true, s.get("notificaciones"));
        // With POST_NOTIFICATIONS granted above, permisoAvisos answers ok at once.
        assertEquals(true, call("permisoAvisos").get("ok"));
    }

    @Test
    public void subirAndUnknown() {
        // subir replies null at once. The upload itself is checked in KmUploadTest.
        assertNull(send("subir").join());
        try {
            // An unknown method completes the future exceptionally, and join wraps the cause in
            // CompletionException.
            send("nada").join();
            throw new AssertionError("expected not implemented");
        } catch (java.util.concurrent.CompletionException e) {
            assertTrue(e.getCause() instanceof UnsupportedOperationException);
        }
    }
}
