/*
 * Tests the car app's km screen through a HeadUnit. setUp starts a seed central, stores its token,
 * turns GPS off, clears the process-wide OdometerRepository and binds the service. Tests reach the
 * screen through "Mi auto" and then "Kilómetros", drive the car's odometer, model and mileage
 * permission through HeadUnit setters, and read rows by title with row(). Uploads are counted
 * through central.readings(), where the first upload of a test is entry 2, so two readings already
 * exist. Where an upload may still be queued, the tests submit an empty task to
 * OdometerRepository.executor and wait on it so earlier work has finished.
 */
package app.torneno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.location.LocationManager;
import android.os.Looper;

import androidx.car.app.HeadUnit;
import androidx.car.app.hardware.common.CarValue;
import androidx.car.app.model.Item;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.Row;
import androidx.lifecycle.Lifecycle.State;

import central.CentralServer;

import com.fenlemex.easypay_fl.auto.EasyPayCarAppService;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The car app's km screen, vehicle picker, odometer from the car and reading upload. */
@RunWith(RobolectricTestRunner.class)
public class KmScreenTest {
    CentralServer central;
    Application app;
    HeadUnit car;

    @Before
    public void setUp() throws Exception {
        central = CentralServer.fromFile(null, new File("stubs/central/seed.json")).start();
        System.setProperty("easypay.central", central.addresses());
        app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        app.getSharedPreferences("FlutterSharedPreferences", 0).edit().putString("flutter.ep_token", central.token()).commit();
        // With GPS off, the start screen does not wait for a location fix.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        OdometerRepository.instance = null; // a new process per test: the repository is process-wide
        car = new HeadUnit();
        // Binding in setUp means every test starts on the fuel prices screen.
        assertTrue(car.bind(Robolectric.buildService(EasyPayCarAppService.class).create().get(), app,
                "com.google.android.projection.gearhead"));
    }

    @After
    public void tearDown() {
        central.stop();
        System.clearProperty("easypay.central");
    }

    /** Fuel prices -> "Mi auto" -> "Kilómetros", as the driver does. */
    void openKm() {
        car.click("Mi auto");
        car.click("Kilómetros");
        assertTrue(car.top() instanceof KmScreen);
    }

    String row(String title) {
        for (Item item : car.template.items()) {
            // Returns the row's texts in list form such as "[1.200 km]", or null when no row has
            // that title.
            if (title.equals(((Row) item).title.toString())) return ((Row) item).texts.toString();
        }
        return null;
    }

    static void await(BooleanSupplier done) {
        // 200 rounds of 50 ms allow up to 10 s. parkNanos does not throw InterruptedException, so
        // the helper needs no throws clause.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            java.util.concurrent.locks.LockSupport.parkNanos(50_000_000L);
        }
        assertTrue(done.getAsBoolean());
    }

    SharedPreferences auto() {
        return app.getSharedPreferences("easypay_auto", 0);
    }

    @Test
    public void showsWaitingThenOdometerAndModel() {
        // The mileage permission is granted up front; the refusal path is in
        // refusedPermissionOffersAllowAndGrantingShowsOdometer.
        car.mileageGranted = true;
        // The model row later reads "Toyota Corolla 2019", so the spaces around " Corolla " are
        // trimmed.
        car.setModel("Toyota", " Corolla ", 2019);
        openKm();
        assertEquals("[Esperando datos del auto…]", row("Odómetro del auto"));
        assertEquals("[Elegí el vehículo que estás manejando]", row("Vehículo"));
        // 45300 km is shown with dot grouping as "45.300 km", followed by the model.
        car.setOdometer(45300f, CarValue.STATUS_SUCCESS);
        await(() -> "[45.300 km, Toyota Corolla 2019]".equals(row("Odómetro del auto")));
        car.back(); // stopped: the screen leaves the car's listeners
        car.setOdometer(45400f, CarValue.STATUS_SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        // The repository still holds 45300 after 45400 was sent, because the stopped screen no
        // longer receives odometer updates.
        assertEquals(Long.valueOf(45300), OdometerRepository.instance.reading.odometerKm);
    }

    @Test
    public void pickerListsVehiclesAndChosenOneShowsItsReadingAndStats() {
        openKm();
        car.click("Elegir vehículo");
        // The seed's vehicle list has two entries.
        await(() -> car.template.items().size() == 2);
        car.back(); // left without a choice: nothing stored
        assertTrue(car.top() instanceof KmScreen);
        // 0 is the default of getLong, so nothing was stored.
        assertEquals(0, auto().getLong("km_vehiculo_id", 0));
        assertEquals("[Elegí el vehículo que estás manejando]", row("Vehículo"));
        car.click("Elegir vehículo");
        await(() -> car.template.items().size() == 2);
        // Picker rows use the plate as title and the model as text.
        assertEquals("[Suzuki Swift 2021]", row("4410PTR"));
        car.click("2345KLM");
        assertTrue(car.top() instanceof KmScreen);
        // Choosing plate 2345KLM stores vehicle id 7.
        assertEquals(7, auto().getLong("km_vehiculo_id", 0));
        assertEquals("[2345KLM]", row("Vehículo"));
        await(() -> row("Mi auto") != null);
        assertEquals("[45.210 km · foto del tablero]", row("Última lectura en EasyPay"));
        // The maintenance row is computed as 50.000 - 45.210 = 4.790 km remaining.
        assertEquals("[Consumo: 9.8 L, Mantenimiento a los 50.000 km: faltan 4.790 km]", row("Mi auto"));
    }

    @Test
    public void uploadsReadingOnceAndAgainWhenKmChanges() throws Exception {
        auto().edit().putLong("km_vehiculo_id", 9).putString("km_vehiculo_placa", "4410PTR").commit();
        car.mileageGranted = true;
        // With no year, the uploaded model is just "Suzuki Swift".
        car.setModel("Suzuki", "Swift", null);
        openKm();
        car.setOdometer(18500f, CarValue.STATUS_SUCCESS);
        await(() -> central.readings().size() == 3);
        JSONObject sent = central.readings().get(2);
        // "leido_en" is first overwritten with 0 and then cut from the text, so the comparison
        // ignores the reading time.
        assertEquals("{\"vehiculo_id\":9,\"km\":18500,\"fuente\":\"AUTO\",\"modelo\":\"Suzuki Swift\"}",
                sent.put("leido_en", 0).toString().replace(",\"leido_en\":0", ""));
        car.setOdometer(18500f, CarValue.STATUS_SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        // The empty task finishes only after the work queued before it, so the count below is
        // final.
        OdometerRepository.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        assertEquals(3, central.readings().size());
        // A change of one km is enough to upload again.
        car.setOdometer(18501f, CarValue.STATUS_SUCCESS);
        await(() -> central.readings().size() == 4);
        OdometerRepository.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        // the same km again after 30 minutes
        auto().edit().putLong("km_ultimo_en", System.currentTimeMillis() - 1_801_000L).commit();
        car.setOdometer(18501f, CarValue.STATUS_SUCCESS);
        await(() -> central.readings().size() == 5);
    }

    @Test
    public void rowsFollowSourceMaintenanceAndOdometerState() {
        auto().edit().putLong("km_vehiculo_id", 7).putString("km_vehiculo_placa", "2345KLM").commit();
        car.mileageGranted = true;
        // The value is already set before the screen opens, so opening the screen uploads it as
        // the third reading.
        car.setOdometer(50300f, CarValue.STATUS_SUCCESS);
        openKm();
        await(() -> central.readings().size() == 3);
        // The resume reloads the last reading from the central, which is now the car's own upload.
        car.moveTo(State.CREATED);
        car.moveTo(State.RESUMED);
        await(() -> "[50.300 km · informado por el auto]".equals(row("Última lectura en EasyPay")));
        // The maintenance row reads 50.300 - 50.000 = 300 km past the maintenance mark.
        assertEquals("[Consumo: 9.8 L, Mantenimiento a los 50.000 km: pasado por 300 km]", row("Mi auto"));
        // A null value with STATUS_UNAVAILABLE switches the row to the message that the car does
        // not report the odometer.
        car.setOdometer(null, CarValue.STATUS_UNAVAILABLE);
        await(() -> "[El auto no informa el odómetro]".equals(row("Odómetro del auto")));
    }

    @Test
    public void pickerShowsSessionAndConnectionErrors() {
        // The central refuses the token "old", so the picker shows the session-expired message.
        app.getSharedPreferences("FlutterSharedPreferences", 0).edit().putString("flutter.ep_token", "old").commit();
        openKm();
        car.click("Elegir vehículo");
        await(() -> car.template instanceof MessageTemplate);
        assertTrue(((MessageTemplate) car.template).message.toString().startsWith("La sesión expiró"));
        car.back();
        // With both addresses answering 503, the second attempt shows the connection error.
        central.forceStatus(0, 503);
        central.forceStatus(1, 503);
        car.click("Elegir vehículo");
        await(() -> car.template instanceof MessageTemplate);
        assertEquals("No se pudo conectar con el servidor", ((MessageTemplate) car.template).message.toString());
    }

    @Test
    public void refusedPermissionOffersAllowAndGrantingShowsOdometer() {
        // mileageGranted is left false, so the value is present but the permission is missing.
        car.setOdometer(1200f, CarValue.STATUS_SUCCESS);
        openKm();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Falta el permiso para leer el odómetro]", row("Odómetro del auto"));
        car.click("Permitir");
        // After a refusal, "Permitir" stays available for a second attempt; granting then shows
        // "1.200 km".
        car.answerPermissions(false);
        shadowOf(Looper.getMainLooper()).idle();
        car.click("Permitir");
        car.answerPermissions(true);
        await(() -> "[1.200 km]".equals(row("Odómetro del auto")));
    }
}
