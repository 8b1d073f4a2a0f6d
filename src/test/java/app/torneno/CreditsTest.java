/*
 * Exercises the car app's credits flow under Robolectric. Each test starts a CentralServer from
 * the seed file and points the app at it through the "easypay.central" system property. It stores
 * a session token and, optionally, a cached credits payload in the Flutter shared preferences,
 * then binds the car service to a HeadUnit and navigates by clicking titles. shown() flattens the
 * current template into one string for the assertions. await() pumps the main looper until a given
 * text appears, which delivers the results of background loads. tearDown stops the server and
 * clears the property, so no test reaches another test's server.
 */
package app.torneno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.location.LocationManager;
import android.os.Looper;

import androidx.car.app.HeadUnit;
import androidx.car.app.model.Action;
import androidx.car.app.model.Item;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.Row;

import central.CentralServer;

import com.fenlemex.easypay_fl.auto.EasyPayCarAppService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The car app's "my car" menu and credits screen, through the head unit stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CreditsTest {
    Application app;
    CentralServer central;
    HeadUnit car;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // With the debuggable flag set, the service accepts any host (see
        // FuelPricesTest.hostValidator); without it, bind would be refused.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // No GPS: the stations load waits for no fix.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // start() runs before the property is set, so addresses() names a server that is already
        // listening.
        central = CentralServer.fromFile(null, new File("stubs/central/seed.json")).start();
        System.setProperty("easypay.central", central.addresses());
    }

    @After
    public void tearDown() {
        central.stop();
        System.clearProperty("easypay.central");
    }

    void pref(String key, String value) {
        // commit() writes synchronously, so the value is stored before the screen reads it.
        app.getSharedPreferences("FlutterSharedPreferences", 0).edit().putString(key, value).commit();
    }

    /** Both central addresses answer status (0: normally). */
    void status(int status) {
        central.forceStatus(0, status);
        central.forceStatus(1, status);
    }

    static long now() {
        // Seconds, the unit used for "desde", "paso" and the cache's "desfase".
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Builds one cached credit whose codes rotate every "paso" seconds from "desde". As the tests
     * show, code i is shown until desde + (i + 1) * paso: with paso 300, the first code is "valid
     * until" desde + 300.
     */
    static String credit(String clave, long desde, long paso, String... codes) {
        return "{\"titular\":{\"tipo\":\"VEHICULO\",\"clave\":\"" + clave + "\"},\"producto\":\"GNV\",\"disponible\":12.5,"
                + "\"unidad\":\"m3\",\"codigos\":{\"desde\":" + desde + ",\"paso\":" + paso + ",\"lista\":" + new JSONArray(List.of(codes)) + "}}";
    }

    /**
     * "desfase" is the server's clock offset in seconds (300 puts it one step ahead), and "datos"
     * has the shape of a central credits reply.
     */
    static String cache(long desfase, String... credits) {
        return "{\"desfase\":" + desfase + ",\"datos\":{\"ok\":true,\"asignaciones\":[" + String.join(",", credits) + "]}}";
    }

    static String hhmm(long seconds) {
        // Formats in the default locale and time zone, so the expected "Válido hasta" text follows
        // the JVM's settings.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    void bind() {
        car = new HeadUnit();
        // A fresh service is built on every bind, so a second bind starts from the first screen.
        car.bind(Robolectric.buildService(EasyPayCarAppService.class).create().get(), app, "com.google.android.projection.gearhead");
    }

    /** Rows (title: texts) or the message, then action titles. */
    String shown() {
        StringBuilder out = new StringBuilder();
        // The result reads as the message plus "|", then "title: [texts]|" for each row, then
        // "[title]" for each action. Actions without a title are skipped, e.g. "Créditos: [Códigos
        // de carga y saldo]|".
        if (car.template instanceof MessageTemplate) out.append(((MessageTemplate) car.template).message).append('|');
        for (Item item : car.template.items()) out.append(((Row) item).title).append(": ").append(((Row) item).texts).append('|');
        for (Action action : car.template.actions()) if (action.title != null) out.append('[').append(action.title).append(']');
        return out.toString();
    }

    String code() {
        // The first row's title is the current code, shown in groups of three such as "111 222".
        return ((Row) car.template.items().get(0)).title.toString();
    }

    /** Delivers background results until the template shows part (up to 10 s). */
    void await(String part) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (shown().contains(part)) return;
            Thread.sleep(20);
        }
        fail("never shown: " + part + " in " + shown());
    }

    /** "Mi auto" (the row once stations are listed, else the action), then "Créditos". */
    void openCredits(boolean row) throws InterruptedException {
        bind();
        // When the row is expected, waiting first matters: clicking "Mi auto" before the stations
        // load would hit the action instead.
        if (row) await("Mi auto: [Créditos y kilómetros]");
        car.click("Mi auto");
        // With a stored token both entries appear; without one only "Kilómetros" does (see
        // menuWithoutSessionHasOnlyKm).
        assertEquals("Créditos: [Códigos de carga y saldo]|Kilómetros: [Odómetro y vehículo]|", shown());
        car.click("Créditos");
        assertTrue(car.top() instanceof CreditsScreen);
    }

    @Test
    public void menuWithoutSessionHasOnlyKm() {
        bind();
        car.click("Mi auto");
        assertEquals("Kilómetros: [Odómetro y vehículo]|", shown());
        car.click("Kilómetros");
        assertTrue(car.top() instanceof KmScreen);
    }

    @Test
    public void creditsShowCacheThenCentral() throws Exception {
        pref("flutter.ep_token", central.token());
        // Rounds down to a 300-second boundary so the cached first code is current: at now = 1000,
        // desde = 900 and the code is valid until 1200.
        long desde = now() - now() % 300;
        pref("flutter.ep_creditos_cache", cache(0, credit("1234ABC", desde, 300, "111222")));
        String hasta = "Válido hasta " + hhmm(desde + 300);
        openCredits(true);
        // The cached credit shows first, with the amount in comma-decimal form ("12,50") and the
        // code split into groups of three.
        assertEquals("111 222: [Placa 1234ABC · GNV, Disponible: 12,50 m³ · " + hasta + "]|", shown());
        // The central's seed credits then replace the cached list entirely; "111 222" is no longer
        // shown.
        await("483 920");
        assertEquals("483 920: [Placa 2345KLM · Diésel, Disponible: 120,50 L · " + hasta + " · En uso]|"
                + "771 204: [Carnet CI 5512345 · GNV, Disponible: Bs 300,00 · " + hasta + "]|", shown());
    }

    @Test
    public void repaintShowsNextCode() throws Exception {
        pref("flutter.ep_token", central.token());
        // Every central request now fails with 503, so the load cannot replace the cache.
        status(503);
        // With desde four seconds back and a two-second step, the current code index is about 2,
        // and the six codes leave room for the next one.
        long desde = now() - 4;
        pref("flutter.ep_creditos_cache", cache(0, credit("1234ABC", desde, 2, "100000", "100001", "100002", "100003", "100004", "100005")));
        openCredits(false);
        CreditsScreen screen = (CreditsScreen) car.top();
        // Pumps the looper while screen.started stays true, for at most 10 s.
        for (int i = 0; i < 500 && screen.started; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The failed load keeps the cached credits.
        String code = code();
        // For a code shown as "100 002", substring(6) is "2", so step = 2.
        int step = Integer.parseInt(code.substring(6));
        while (now() < desde + (step + 1) * 2L) Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling without advancing the looper's clock leaves the old code on screen, so the
        // repaint is scheduled on looper time rather than triggered by wall time.
        assertEquals(code, code());
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        // Advancing the looper 3 s runs the scheduled repaint, which shows the next code, e.g.
        // "100 003" after "100 002".
        assertEquals("100 00" + (step + 1), code());
    }

    @Test
    public void noConnectionThenRetryLoads() throws Exception {
        pref("flutter.ep_token", central.token());
        status(503);
        openCredits(false);
        // When both addresses fail, the screen shows the connection message with a "Reintentar"
        // action.
        await("No se pudo conectar con el servidor|[Reintentar]");
        status(0);
        car.click("Reintentar");
        // With normal status restored, the retry loads the seed credits.
        await("483 920");
    }

    @Test
    public void clockOffsetExpiryAndMessages() throws Exception {
        central.stop();
        // This server accepts only token "t9" and answers an empty credits list.
        central = new CentralServer("t9", "{\"creditos\":[]}").start();
        System.setProperty("easypay.central", central.addresses());
        pref("flutter.ep_token", "t9");
        long d = now() - now() % 300;
        // The server's clock is one step ahead: the second code is valid, a one-code list has expired.
        pref("flutter.ep_creditos_cache", cache(300, credit("A", d, 300, "111111", "222222"), credit("B", d, 300, "333333")));
        openCredits(false);
        assertEquals("222 222: [Placa A · GNV, Disponible: 12,50 m³ · Válido hasta " + hhmm(d + 300) + "]|"
                + "Placa B · GNV: [Código vencido]|", shown());
        // An empty list from the central replaces the cached credits with a message, and offers no
        // retry because it is not an error.
        await("No tenés créditos disponibles|");
        assertFalse(shown().contains("Reintentar"));
        // A token the central refuses: no session, with retry.
        car.back();
        pref("flutter.ep_token", "otro");
        // Storing null removes the cache key, so the reopened screen depends on the central's
        // answer alone.
        pref("flutter.ep_creditos_cache", null);
        // Clicking "Créditos" from the menu again opens a new credits screen with the new token.
        car.click("Créditos");
        await("Iniciá sesión en la app del teléfono para ver tus créditos.|[Reintentar]");
    }
}
