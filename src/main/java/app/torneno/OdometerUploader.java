/*
 * Posts one odometer reading to /api/km/app/lectura as JSON: vehicle id, km, source AUTO, model
 * and read time in epoch seconds. It is called with a Context, a Long km and a String model, and
 * it takes the vehicle id from the easypay_auto preferences. After a successful send it stores the
 * km, vehicle and time in the same preferences, which the next call uses to drop repeats.
 */
package app.torneno;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import java.util.List;

import org.json.JSONObject;

/** Manda al backend la lectura del odómetro del vehículo fijado en las preferencias. Solo envía si
 *  cambió el vehículo o el km, o si pasaron 30 min desde el último envío; sin vehículo fijado no manda nada. */
public final class OdometerUploader implements Function3 {
  @Override
  public final Object invoke(Object context, Object km, Object model) {
    try {
      Context context2 = (Context) context;
      long kmValue = (Long) km;
      String model2 = (String) model;
      context2.getClass();
      model2.getClass();
      // Vehículo fijado en las preferencias; sin él no hay a quién imputar la lectura.
      SharedPreferences prefs = context2.getSharedPreferences("easypay_auto", Context.MODE_PRIVATE);
      // Ids of 0 or below, including the 0 default for a missing key, leave v null.
      long vid = prefs.getLong("km_vehiculo_id", 0L);
      Pair v = null;
      if (vid > 0) {
        Long lid = Long.valueOf(vid);
        String str = prefs.getString("km_vehiculo_placa", "");
        if (str == null) str = "";
        v = new Pair(lid, str);
      }
      if (v != null) {
        long vehiculoId = ((Number) v.getFirst()).longValue();
        SharedPreferences prefs2 = context2.getSharedPreferences("easypay_auto", Context.MODE_PRIVATE);
        long nowMs = System.currentTimeMillis();
        // Before the first send, km_ultimo defaults to -1 and km_ultimo_en defaults to 0. As a
        // result, a first reading with any non-negative km counts as changed, and the 30-minute
        // test also passes.
        long ultimo = prefs2.getLong("km_ultimo", -1L);
        long ultVeh = prefs2.getLong("km_ultimo_veh", 0L);
        long en = prefs2.getLong("km_ultimo_en", 0L);
        boolean vehiculoCambio = vehiculoId != ultVeh;
        boolean kmCambio = kmValue != ultimo;
        // 1_800_000 ms is 30 minutes. For example, a last send at 1,000,000 and a current time of
        // 2,800,000 give exactly 1,800,000, which triggers a send.
        boolean treintaMin = (nowMs - en) >= 1_800_000L;
        // Registra sólo si el auto cambió, el km cambió o pasaron 30 min.
        if (vehiculoCambio || kmCambio || treintaMin) {
          List baseUrls = ApiClient.BASE_URLS;
          // The backend gets whole seconds, so 1,700,000,123,456 ms becomes 1,700,000,123.
          long epochSeconds = nowMs / 1000;
          String path = "/api/km/app/lectura";
          String json = new JSONObject().put("vehiculo_id", vehiculoId).put("km", kmValue).put("fuente", "AUTO")
              .put("modelo", model2).put("leido_en", epochSeconds).toString();
          // If this call throws, the catch below rethrows and the preferences are not updated, so
          // the next reading tries again.
          ApiClient.request(context2, "POST", path, json);
          // Recuerda la última lectura enviada para el filtro de arriba.
          prefs2.edit().putLong("km_ultimo", kmValue).putLong("km_ultimo_veh", vehiculoId)
            .putLong("km_ultimo_en", nowMs).apply();
        }
      }
      return Unit.INSTANCE;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Relanza cualquier excepción (también las comprobadas de JSONObject) sin envolverla.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
