/*
 * Tests the car app's fuel prices start screen through a HeadUnit. setUp starts a seed
 * CentralServer, stores its token, grants fine location and sets a fresh last known GPS fix at
 * -17.80, -63.15. loaded() binds the service, checks that the first template is a loading
 * PlaceListMapTemplate, and waits until the FuelPricesScreen stops loading. From there the tests
 * check distance order and the stale reload, list mode without a fix, the saved fuel family
 * filter, session and connection errors, and station detail actions. They read rows, toasts and
 * the intents that the HeadUnit records.
 */
package app.torneno;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import androidx.car.app.HeadUnit;
import androidx.car.app.model.Item;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.PlaceListMapTemplate;
import androidx.car.app.model.Row;
import androidx.lifecycle.Lifecycle.State;

import central.CentralServer;

import com.fenlemex.easypay_fl.auto.EasyPayCarAppService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The car app's start, fuel prices, fuel filter and station detail through the head unit. */
@RunWith(RobolectricTestRunner.class)
public class FuelPricesTest {
    CentralServer central;
    Application app;
    LocationManager lm;

    @Before
    public void setUp() throws Exception {
        central = CentralServer.fromFile(null, new File("stubs/central/seed.json")).start();
        System.setProperty("easypay.central", central.addresses());
        app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        token(central.token());
        // The permission has to be granted for the screen to read the last known fix set below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-17.80);
        here.setLongitude(-63.15);
        // Stamping the fix with the current elapsed realtime gives it an age of zero against
        // SystemClock.
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void tearDown() {
        central.stop();
        System.clearProperty("easypay.central");
    }

    void token(String t) {
        app.getSharedPreferences("FlutterSharedPreferences", 0).edit().putString("flutter.ep_token", t).commit();
    }

    HeadUnit bind(String host) {
        HeadUnit car = new HeadUnit();
        // bind returns false when the service refuses the host, so a refusal fails here rather
        // than later on a null template.
        assertTrue(car.bind(Robolectric.buildService(EasyPayCarAppService.class).create().get(), app, host));
        return car;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each round, so the loop returns at once when it already
        // holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) { // up to 10 s
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static List<String> titles(HeadUnit car) {
        List<String> out = new ArrayList<>();
        // Every item is cast to Row, so a template with any other item type throws
        // ClassCastException.
        for (Item item : car.template.items()) out.add(((Row) item).title.toString());
        return out;
    }

    static String text(HeadUnit car, int row, int line) {
        // row and line are zero-based: text(car, 0, 1) is the second text line of the first row.
        return ((Row) car.template.items().get(row)).texts.get(line).toString();
    }

    static String message(HeadUnit car) {
        return ((MessageTemplate) car.template).message.toString();
    }

    HeadUnit loaded() throws InterruptedException {
        HeadUnit car = bind("com.google.android.projection.gearhead");
        // Right after binding, and before the main looper runs, the template is still loading; the
        // result is delivered only when await idles the looper.
        assertTrue(((PlaceListMapTemplate) car.template).loading);
        FuelPricesScreen screen = (FuelPricesScreen) car.top();
        await(() -> !screen.loading);
        return car;
    }

    @Test
    public void hostValidator() {
        bind("any.host");
        // Once the flag is cleared, a new service refuses "any.host" and even rejects the host
        // that the other tests bind with. With the flag set, the bind just above accepts
        // "any.host".
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        EasyPayCarAppService service = Robolectric.buildService(EasyPayCarAppService.class).create().get();
        assertFalse(new HeadUnit().bind(service, app, "any.host"));
        assertFalse(service.a().isValidHost("com.google.android.projection.gearhead"));
    }

    @Test
    public void nearbyPricesOnMapSortedAndReloadedWhenStale() throws Exception {
        HeadUnit car = loaded();
        List<String> near = List.of("Surtidor Cuarto Anillo", "Estación Equipetrol", "Estación Montero");
        // The seed stations are expected nearest first from the fix.
        assertEquals(near, titles(car));
        assertNotNull(((Row) car.template.items().get(0)).metadata.getPlace().getMarker());
        // The second text line of the nearest station reads "15.000 L · +1".
        assertEquals("15.000 L · +1", text(car, 0, 1));
        // the screen orders by distance whatever order the central gives
        FuelPricesScreen screen = (FuelPricesScreen) car.top();
        // After the stations list is replaced with a reversed copy and e() is called, the titles
        // must still come out in distance order.
        List<Object> reversed = new ArrayList<>((List<?>) screen.stations);
        Collections.reverse(reversed);
        screen.stations = reversed;
        screen.e();
        assertEquals(near, titles(car));
        // back on screen within 2 minutes: no reload; later: reload
        car.moveTo(State.CREATED);
        car.moveTo(State.RESUMED);
        assertFalse(screen.loading);
        // Moving the last refresh back by 121 s, just over two minutes, makes the next resume
        // reload.
        screen.lastRefreshTime -= 121_000;
        car.moveTo(State.CREATED);
        car.moveTo(State.RESUMED);
        assertTrue(screen.loading);
        // Waiting for the reload lets it finish before the test ends.
        await(() -> !screen.loading);
    }

    @Test
    public void listModeWithoutLocation() throws Exception {
        // With no fix and GPS off, the screen falls back to list mode and adds a "Sin ubicación"
        // row.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        HeadUnit car = loaded();
        // Only the first five titles are checked.
        assertEquals(List.of("Mi auto", "Sin ubicación", "Estación Equipetrol", "Surtidor Cuarto Anillo",
                "Estación Montero"), titles(car).subList(0, 5));
    }

    @Test
    public void fuelFilterIsSavedAndApplied() throws Exception {
        HeadUnit car = loaded();
        car.click("Combustible");
        // Selecting index 4 of the fuel choices picks GNV.
        car.select(4);
        // The choice is stored under "familia" in the "easypay_auto" preferences.
        assertEquals("GNV", app.getSharedPreferences("easypay_auto", 0).getString("familia", null));
        assertEquals("Precios de GNV", ((PlaceListMapTemplate) car.template).title.toString());
        assertEquals(List.of("Surtidor Cuarto Anillo"), titles(car));
        // the next session starts with the saved family
        car = loaded();
        assertEquals(List.of("Surtidor Cuarto Anillo"), titles(car));
    }

    @Test
    public void sessionExpiredAndErrorWithRetry() throws Exception {
        // The central refuses this token, so the load ends in the session-expired message.
        token("vencido");
        HeadUnit car = loaded();
        assertEquals("La sesión expiró. Volvé a ingresar en la app del teléfono.", message(car));
        token(central.token());
        // Both addresses answer 503, so the retry ends in the connection error.
        central.forceStatus(0, 503);
        central.forceStatus(1, 503);
        car.click("Reintentar");
        await(() -> message(car).equals("No se pudo conectar con el servidor"));
        // Only address 0 is restored, yet the retry still loads, so one answering address is
        // enough.
        central.forceStatus(0, 0);
        car.click("Reintentar");
        // Both the template type and the finished load are checked, because a MessageTemplate has
        // no loading field.
        await(() -> car.template instanceof PlaceListMapTemplate && !((PlaceListMapTemplate) car.template).loading);
    }

    @Test
    public void stationDetailDirectionsCallAndRefusal() throws Exception {
        HeadUnit car = loaded();
        car.click("Estación Equipetrol");
        assertEquals(List.of("Gasolina Especial", "Av. San Martín 1200"), titles(car));
        // The first detail row combines price, stock, queue and charges per hour in one line.
        assertEquals("Bs 3,74 · 8.200 L · 3 vehículos en fila · 41 cargas por hora", text(car, 0, 0));
        assertEquals("Actualizado hace 5 min · Acepta EasyPay", text(car, 1, 0));
        // The HeadUnit records intents in car.intents in click order: index 0 is the navigation
        // and index 1 is the call.
        car.click("Cómo llegar");
        car.click("Llamar");
        assertEquals("androidx.car.app.action.NAVIGATE", car.intents.get(0).getAction());
        assertEquals("geo:-17.767,-63.196", car.intents.get(0).getDataString());
        assertEquals("tel:33441122", car.intents.get(1).getDataString());
        // With refuseIntents set, the head unit refuses the next intent, and the screen reports it
        // as a toast.
        car.refuseIntents = true;
        car.click("Llamar");
        assertEquals("[No se pudo abrir]", car.toasts.toString());
    }
}
