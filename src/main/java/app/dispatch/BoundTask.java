/*
 * Background load bound to a screen (also named c0.a_2). Kind 4: fresh credits for a
 * CreditsScreen, handed back through DeferredTask kind 0. Kind 3: the vehicle list of
 * /api/km/app/vehiculos for the vehicle picker, handed back through DeferredTask kind 3 (a string
 * resource for the message when it fails). Both hand-offs run on the main thread.
 */
package app.dispatch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easypaybo.users.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.support.CreditsLoader;
import app.torneno.ApiClient;
import app.torneno.AppVehicle;
import app.torneno.AuthException;
import app.torneno.DeferredTask;
import app.torneno.DelegatingRunnable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Ref;

public final class BoundTask implements Function0 {
    public final int kind;
    public final Context context;
    public final Object screen;

    public BoundTask(int kind, Context context, Object screen) {
        this.kind = kind;
        this.context = context;
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        Ref.ObjectRef result = new Ref.ObjectRef();
        DeferredTask handOff;
        if (kind == 4) {
            Ref.BooleanRef noSession = new Ref.BooleanRef();
            try {
                result.element = CreditsLoader.fetchCredits(context);
            } catch (Throwable error) {
                noSession.element = error instanceof AuthException;
            }
            handOff = new DeferredTask(screen, result, noSession, 0);
        } else {
            Ref.ObjectRef message = new Ref.ObjectRef();
            try {
                JSONArray list = new JSONObject(ApiClient.request(context, "GET", "/api/km/app/vehiculos", null))
                        .optJSONArray("vehiculos");
                ArrayList<AppVehicle> vehicles = new ArrayList<>();
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject v = list.getJSONObject(i);
                    vehicles.add(new AppVehicle(v.optLong("id"), v.optString("placa", ""), v.optString("descripcion", ""), v.optLong("km")));
                }
                result.element = vehicles;
            } catch (Throwable error) {
                message.element = error instanceof AuthException ? R.string.auto_sin_sesion : R.string.auto_sin_conexion;
            }
            handOff = new DeferredTask(screen, result, message, 3);
        }
        new Handler(Looper.getMainLooper()).post(new DelegatingRunnable(handOff, kind));
        return Unit.INSTANCE;
    }
}
