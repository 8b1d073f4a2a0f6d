/*
 * Builds the car-screen pane with the odometer, the chosen vehicle, the server's last reading and
 * consumption and maintenance rows, plus action buttons. Each call to f() rereads the repository's
 * current reading, the chosen vehicle from preferences, and the lastReading and fuelStats fields,
 * so the pane reflects what they hold at that moment. refreshKm() submits a FetchVehicleKmTask to
 * the static serial queue, and the results come back through the main thread.
 */
package app.torneno;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.car.app.model.Action;
import androidx.car.app.model.CarText;
import androidx.car.app.model.OnClickDelegateImpl;
import androidx.car.app.model.Pane;
import androidx.car.app.model.Row;
import androidx.car.app.model.PaneTemplate;
import androidx.car.app.model.Template;

import checks.Failures;

import com.easypaybo.users.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

/** Pantalla de km: odómetro, vehículo elegido, última lectura y consumo. */
public final class KmScreen extends androidx.car.app.Screen {
    public final OdometerRepository repository;
    /**
     * True when this screen created the repository because no shared instance existed yet; false
     * when it reuses the existing one.
     */
    public final boolean ownsRepository;
    /** Cola en la que corre la consulta del vehículo. */
    public static final queue.SerialQueue requestQueue =
            new queue.SerialQueue(14);
    /** La última lectura del central (km, fuente). */
    public kotlin.Pair<Long, String> lastReading;
    /** Consumo y próximo mantenimiento del vehículo elegido, si el central los tiene. */
    public VehicleStats fuelStats;

    public KmScreen(androidx.car.app.CarContext carContext) {
        super(Objects.requireNonNull(carContext));
        this.ownsRepository = OdometerRepository.instance == null;
        OdometerRepository existing = OdometerRepository.instance;
        this.repository = existing == null ? new OdometerRepository(carContext) : existing;
        X.addObserver(new ScreenLifecycleObserver(this, 1));
    }

    @Override
    public final Template f() {
        OdometerReading snapshot = repository.reading;
        Pane.Builder list = new Pane.Builder();
        // fila 1: el odómetro
        OdometerStatus state = snapshot.state;
        String str;
        // DISPONIBLE with a null odometerKm still shows 0 km; the default branch only handles an
        // unexpected state.
        switch (state) {
            case DISPONIBLE: {
                Long str2 = snapshot.odometerKm;
                long j = str2 != null ? str2.longValue() : 0;
                str = W.getString(R.string.auto_km_valor, StationParser.formatThousands((int) j));
                break;
            }
            case NO_INFORMA:
                str = W.getString(R.string.auto_km_no_informa);
                break;
            case SIN_PERMISO:
                str = W.getString(R.string.auto_km_sin_permiso);
                break;
            case ESPERANDO:
                str = W.getString(R.string.auto_km_esperando);
                break;
            default:
                Failures.unreachable();
                return null;
        }
        Row.Builder row = new Row.Builder();
        row.c(W.getString(R.string.auto_km_odometro));
        row.a(str);
        String model = snapshot.model;
        // The model is added as an extra line only when it is non-empty.
        if (model.length() > 0) row.a(model);
        Row odometerRow = row.b();
        list.a.add(odometerRow);

        // fila 2: el vehículo elegido
        SharedPreferences prefs = W.getApplicationContext().getSharedPreferences("easypay_auto", Context.MODE_PRIVATE);
        long vid = prefs.getLong("km_vehiculo_id", 0);
        kotlin.Pair<Long, String> elegido;
        // A stored id of 0 or below means no vehicle is chosen, and then the row shows the prompt
        // text instead of a plate.
        if (vid > 0) {
            String placa = prefs.getString("km_vehiculo_placa", "");
            elegido = new kotlin.Pair(Long.valueOf(vid), placa != null ? placa : "");
        } else {
            elegido = null;
        }
        Row.Builder veh = new Row.Builder();
        veh.c(W.getString(R.string.auto_km_vehiculo));
        String vstr;
        // The plate is never null here because a missing plate becomes an empty string, so a
        // chosen vehicle without a plate shows an empty line.
        if (elegido != null && (vstr = elegido.getSecond()) != null) {
            veh.a(vstr);
        } else {
            veh.a(W.getString(R.string.auto_km_elegi));
        }
        Row vehiculoRow = veh.b();
        list.a.add(vehiculoRow);

        // fila 3: la última lectura del central
        kotlin.Pair<Long, String> ep = lastReading;
        // This row is added only while lastReading is non-null.
        if (ep != null) {
            Object[] objArr = new Object[1];
            long longValue = ep.getFirst().longValue();
            String str4 = ep.getSecond();
            Row.Builder rowBuilder = new Row.Builder();
            rowBuilder.c(W.getString(R.string.auto_km_easypay));
            Context context = W;
            objArr[0] = StationParser.formatThousands((int) longValue);
            String km = context.getString(R.string.auto_km_valor, objArr);
            Context context2 = W;
            // The "+GPS" suffix is checked first, so "AUTO+GPS" shows the GPS label. A source
            // starting with "AUTO" without the suffix gets the auto label, and anything else,
            // including an empty source, gets the dashboard label.
            String string = context2.getString(
                    str4.endsWith("+GPS") ? R.string.auto_km_fuente_gps
                            : (kotlin.text.StringsKt.startsWith(str4, "AUTO", false) ? R.string.auto_km_fuente_auto
                            : R.string.auto_km_fuente_tablero));
            rowBuilder.a(km + " · " + string);
            Row easypayRow = rowBuilder.b();
            list.a.add(easypayRow);
        }
        // fila 4: mi auto (consumo y mantenimiento, solo si el central los tiene)
        VehicleStats fs = this.fuelStats;
        if (fs != null) {
            Row.Builder rowBuilder = new Row.Builder();
            rowBuilder.c(W.getString(R.string.auto_km_mi_auto));
            Number km_r1 = fs.kmPerLiter;
            if (km_r1 != null) {
                // Formats with one decimal in the first configured locale; for example, 12.345
                // becomes "12.3", or "12,3" where the decimal separator is a comma.
                String format = String.format(W.getResources().getConfiguration().getLocales().get(0), "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(km_r1.doubleValue())}, 1));
                rowBuilder.a(W.getString(R.string.auto_km_consumo, format, fs.unit));
            }
            Number km_r2 = fs.nextKm;
            if (km_r2 != null) {
                Context context3 = W;
                String km_prox = StationParser.formatThousands((int) km_r2.longValue());
                String str5 = StationParser.formatThousands((int) Math.abs(fs.remainingKm));
                long remainingKm = fs.remainingKm;
                // Zero or negative remaining km selects the overdue text with the absolute value;
                // for example, faltan -300 shows 300 alongside the next-service km.
                rowBuilder.a(remainingKm <= 0 ? context3.getString(R.string.auto_km_mant_pasado, km_prox, str5) : context3.getString(R.string.auto_km_mant_faltan, km_prox, str5));
            }
            Row foto_auto_row = rowBuilder.b();
            list.a.add(foto_auto_row);
        }
        // botones: elegir vehículo y, sin permiso, pedirlo
        Action.Builder elegirBtnBuilder = new Action.Builder();
        elegirBtnBuilder.b(W.getString(R.string.auto_km_elegir));
        elegirBtnBuilder.b = OnClickDelegateImpl.create(new ClickAction(this, 0));
        Action elegirAction = elegirBtnBuilder.a();
        list.b.add(elegirAction);

        // The permission button is offered only in the SIN_PERMISO state, while the choose-vehicle
        // button is always present.
        if (snapshot.state == OdometerStatus.SIN_PERMISO) {
            Action.Builder permitir = new Action.Builder();
            permitir.b(W.getString(R.string.auto_km_permitir));
            permitir.b = OnClickDelegateImpl.create(new ClickAction(this, 1));
            Action permitirAction = permitir.a();
            list.b.add(permitirAction);
        }

        if (list.a.size() <= 0) { Failures.illegalState("The pane is set to loading but is not empty, or vice versa"); return null; }
        Pane pane = new Pane(list);
        PaneTemplate.Builder builder = new PaneTemplate.Builder();
        builder.b = pane;
        String titulo = W.getString(R.string.auto_km_titulo);
        Objects.requireNonNull(titulo);
        CarText title = builder.a = CarText.create(titulo);
        // The title and the back header action are checked against the car template constraints
        // before the template is built.
        carrules.TextRules.TITLE.validate(title);
        Action back = Action.BACK;
        Objects.requireNonNull(back);
        carrules.ActionRules.HEADER.validate(Collections.singletonList(back));
        builder.c = back;
        return builder.a();
    }

    /**
     * Consulta el vehículo elegido en segundo plano; el resultado vuelve a
     * esta pantalla por el hilo principal.
     */
    public final void refreshKm() {
        // The task receives the application context, not the screen, for its network request.
        Context context = W.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("easypay_auto", Context.MODE_PRIVATE);
        long vid = prefs.getLong("km_vehiculo_id", 0);
        kotlin.Pair<Long, String> vehiculo;
        if (vid > 0) {
            String placa = prefs.getString("km_vehiculo_placa", "");
            vehiculo = new kotlin.Pair(Long.valueOf(vid), placa != null ? placa : "");
        } else {
            vehiculo = null;
        }
        // With no vehicle chosen nothing is queued, and the last-reading and stats rows keep
        // whatever they already held.
        if (vehiculo != null) {
            long vehicleId = vehiculo.getFirst().longValue();
            requestQueue.submit(new FetchVehicleKmTask(this, context, vehicleId));
        }
    }

}
