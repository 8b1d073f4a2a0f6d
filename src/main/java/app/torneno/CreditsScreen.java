/*
 * Car App screen that lists each vehicle credit with its current rotating code, balance and the
 * time that code expires, and repaints itself when the earliest code rolls over. The constructor
 * takes an initial CreditsSnapshot from cachedCredits and registers a ScreenLifecycleObserver that
 * starts the background load. DeferredTask kind 0 later stores the new snapshot, clears started
 * and calls e(). f() chooses between a loading list, a message with retry, an empty
 * message and the credit list, and then posts refreshTask on handler for the next code change.
 */
package app.torneno;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.car.app.constraints.ConstraintManager;
import androidx.car.app.model.Action;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.OnClickDelegateImpl;
import androidx.car.app.model.Row;
import androidx.car.app.model.Template;

import collections.ArrayUtils;
import collections.ListUtils;
import carrules.ActionRules;
import app.dispatch.Operation;
import app.helpers.TextJoiner;
import app.timing.SecondsClock;

import com.easypaybo.users.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Pantalla con los créditos del vehículo: la clave vigente de cada uno, su saldo y hasta qué hora vale.
 */
public final class CreditsScreen extends Screen {

    public static final Operation cachedCredits = new Operation(4);
    public static final SecondsClock clock = new SecondsClock(1);

    /**
     * started marks a load in progress and noSession marks a load that found no session. Together
     * they choose what is shown while snapshot is null.
     */
    public boolean started;
    public boolean noSession;
    public final Handler handler;
    public final androidx.lifecycle.g0_2 refreshTask;
    public CreditsSnapshot snapshot;

    public CreditsScreen(CarContext carContext) {
        super(carContext);
        this.handler = new Handler(Looper.getMainLooper());
        this.refreshTask = new androidx.lifecycle.g0_2(16, this);
        carContext.getClass();
        Context context = carContext.getApplicationContext();
        context.getClass();
        // The snapshot may be null here, in which case f() shows a loading or message
        // state.
        this.snapshot = (CreditsSnapshot) cachedCredits.apply(context);
        X.addObserver(new ScreenLifecycleObserver(this, 0));
    }

    @Override
    public Template f() {
        Handler handler = this.handler;
        androidx.lifecycle.g0_2 runnable = this.refreshTask;
        // Cancels any repaint already scheduled, so only the one computed below stays pending.
        handler.removeCallbacks(runnable);
        CreditsSnapshot ventana = this.snapshot;
        CarContext carContext = this.W;
        // With no snapshot, the screen shows a title-only list while a load runs. Otherwise it
        // shows the no-session message or the no-connection message, both with retry.
        if (ventana == null) {
            if (this.started) {
                ListTemplate.Builder builder = new ListTemplate.Builder();
                builder.c(carContext.getString(R.string.auto_creditos));
                builder.b(Action.BACK);
                builder.a = true;
                return builder.a();
            } else if (this.noSession) {
                String message = carContext.getString(R.string.auto_creditos_sin_sesion);
                message.getClass();
                return buildMessageTemplate(message, true);
            } else {
                String message = carContext.getString(R.string.auto_sin_conexion);
                message.getClass();
                return buildMessageTemplate(message, true);
            }
        }
        long ref = ventana.clockOffset;
        ArrayList snap = ventana.credits;
        if (snap.isEmpty()) {
            String message = carContext.getString(R.string.auto_creditos_ninguno);
            message.getClass();
            return buildMessageTemplate(message, false);
        }
        // now adds the snapshot's clockOffset to clock.nowSeconds(). The expiry time below subtracts
        // clockOffset again before formatting.
        long now = ((Number) clock.nowSeconds()).longValue() + ref;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        ItemList.Builder listBuilder = new ItemList.Builder();
        int max;
        // The row limit is ConstraintManager's list content limit when the host API level is 2 or
        // higher. Levels below 2, or any exception, give 6 rows, and only that many credits are
        // shown.
        try {
            int level = carContext.e;
            if (level == 0) {
                throw new IllegalStateException("Car App API level hasn't been established yet");
            }
            if (level >= 2) {
                max = carContext.getCarService(ConstraintManager.class).getContentLimit(0);
            } else {
                max = 6;
            }
        } catch (Exception _swallowed) {
            max = 6;
        }
        long nextEventAt = Long.MAX_VALUE;
        for (VehicleCredit element : (List<VehicleCredit>) kotlin.collections.CollectionsKt.take(snap, max)) {
            ArrayList claves = element.lista;
            String product = element.producto;
            long since = element.desde;
            long step = element.paso;
            String enUso = null;
            long lastStepIdx;
            String active;
            // Clave del bloque de [paso] segundos en que cae [now], si la lista llega hasta ahí.
            if (step > 0L && now >= since && (lastStepIdx = (now - since) / step) < claves.size()) {
                // For example, with desde 1000, paso 30 and now 1075, (1075-1000)/30 = 2, so the
                // third code applies. With only two codes, or with now before 1000, the credit
                // shows as expired.
                active = (String) claves.get((int) lastStepIdx);
            } else {
                active = null;
            }
            String title = carContext.getString(element.tipo.equals("VEHICULO")
                    ? R.string.auto_creditos_placa : R.string.auto_creditos_carnet, element.clave);
            title.getClass();
            Object[] args = new Object[1];
            double disp = element.disponible;
            String unidad = element.unidad;
            Locale locale = Locale.ROOT;
            args[0] = disp;
            // Formats two decimals in ROOT locale and then swaps the dot for a comma, so 12.5
            // becomes "12,50". Bs goes before the amount and other units go after it.
            String amount = String.format(locale, "%.2f", Arrays.copyOf(args, 1)).replace('.', ',');
            amount.getClass();
            String dispRow = carContext.getString(R.string.auto_creditos_disponible,
                    unidad.equals("Bs") ? "Bs ".concat(amount) : TextJoiner.join(amount, " ", unidad));
            dispRow.getClass();
            Row.Builder builder = new Row.Builder();

            if (active != null) {
                // This is the start of the next block. With the numbers above, (2+1)*30+1000 =
                // 1090, which is both the code's expiry and a candidate for the next repaint.
                long nextStepAt = ((now - since) / step + 1L) * step + since;
                nextEventAt = Math.min(nextEventAt, nextStepAt);
                String clave = active;
                // Six-character codes are split in two for reading, so 123456 becomes "123 456".
                // Other lengths are shown as they are.
                if (clave.length() == 6) {
                    clave = TextJoiner.join(clave.substring(0, 3), " ", clave.substring(3));
                }
                builder.c(clave);
                String productRow = title + " \u00b7 " + product;
                builder.a(productRow);
                String hastaRow = carContext.getString(R.string.auto_creditos_hasta,
                        sdf.format(new Date((nextStepAt - ref) * 1000)));
                if (element.enUso) {
                    enUso = carContext.getString(R.string.auto_creditos_cargando);
                }
                String detail = ListUtils.joinToString(
                        ArrayUtils.asList(new String[]{
                                dispRow,
                                hastaRow,
                                enUso
                        }),
                        " \u00b7 ",
                        null, null, null, 62);
                builder.a(detail);
            } else {
                String productRow = title + " \u00b7 " + product;
                builder.c(productRow);
                String vencidosRow = carContext.getString(R.string.auto_creditos_vencidos);
                builder.a(vencidosRow);
            }

            listBuilder.a.add(builder.b());
        }
        // Repinta cuando cambia la próxima clave, al menos un segundo después.
        if (nextEventAt != Long.MAX_VALUE) {
            // Waits until the earliest rollover plus half a second, and never less than one
            // second. For example, nextEventAt 1090 and now 1075 give 15,500 ms.
            long timeUntilRefresh = (nextEventAt - now) * 1000 + 500;
            handler.postDelayed(runnable, timeUntilRefresh < 1000L ? 1000L : timeUntilRefresh);
        }

        ListTemplate.Builder builder2 = new ListTemplate.Builder();
        String titleStr = carContext.getString(R.string.auto_creditos);
        builder2.c(titleStr);
        builder2.b(Action.BACK);
        builder2.b = listBuilder.a();
        builder2.c.clear();
        return builder2.a();
    }

    /**
     * Builds a message screen with a title and a back action. withRetry adds a retry action whose
     * click is handled by StationActionClick kind 2.
     */
    public final MessageTemplate buildMessageTemplate(String message, boolean withRetry) {
        MessageTemplate.Builder paneBuilder = new MessageTemplate.Builder(message);
        CarContext carContext = this.W;
        String titulo = carContext.getString(R.string.auto_creditos);
        paneBuilder.c(titulo);
        paneBuilder.b(Action.BACK);
        if (withRetry) {
            Action.Builder actionBuilder = new Action.Builder();
            String reintentar = carContext.getString(R.string.auto_reintentar);
            actionBuilder.b(reintentar);
            actionBuilder.b = OnClickDelegateImpl.create(new StationActionClick(this, 2));
            Action action = actionBuilder.a();
            ArrayList actions = paneBuilder.e;
            actions.add(action);
            ActionRules.MESSAGE.validate(actions);
        }
        return paneBuilder.a();
    }
}
