/*
 * Fetches the vehicle list from the central server off the main thread, picks the entry whose id
 * matches the chosen vehicle, and extracts two results from it. The first is the last reading as a
 * (km, source) pair; the second is the fuel and maintenance stats. Both results are handed to a
 * DeferredTask that is posted on the main looper. A failed request or an unparseable response
 * leaves both results null, but the hand-off still happens.
 */
package app.torneno;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/** Tarea de la cola en segundo plano: consulta el vehículo elegido. */
public final class FetchVehicleKmTask implements kotlin.jvm.functions.Function0 {
    public final KmScreen screen;
    public final Context context;
    public final long vehicleId;

    public FetchVehicleKmTask(KmScreen screen, Context context, long vehicleId) {
        this.screen = screen;
        this.context = context;
        this.vehicleId = vehicleId;
    }

    @Override
    public final Object invoke() {
        Context context = this.context; long id = this.vehicleId;
        String resp;
        try { resp = ApiClient.request(context, "GET", "/api/km/app/vehiculos", null); }
        catch (Throwable err) { resp = null; }          // la consulta falló
        kotlin.Pair<Long, String> lastEasy = null;
        if (resp != null) {
            try {
                JSONArray n = new JSONObject(resp).optJSONArray("vehiculos");
                int count = n != null ? n.length() : 0;
                ranges.IntRange range = util.RangeUtils.until(0, count);
                ArrayList arr = new ArrayList(collections.CollectionUtils.sizeOrDefault(range));
                ranges.IntRangeIterator iterator = (ranges.IntRangeIterator) range.iterator();
                while (iterator.hasNext) arr.add(n.getJSONObject(iterator.nextInt()));
                JSONObject item = null;
                for (Object obj : arr) {
                    // optLong yields 0 for a missing id, and refreshKm only submits ids above 0,
                    // so entries without an id never match; the first matching entry wins.
                    if (((JSONObject) obj).optLong("id") == id) { item = (JSONObject) obj; break; }
                }
                if (item != null) {
                    long km = item.optLong("km");
                    String fuente = item.optString("base_fuente", "")
                            + (item.optDouble("gps_km", 0.0) > 0 ? "+GPS" : "");
                    lastEasy = new kotlin.Pair<>(Long.valueOf(km), fuente);
                }
            } catch (Exception ignored) { }
        }
        // The response is parsed again in its own try block, so a malformed consumption section
        // cannot discard the reading found above.
        VehicleStats stats = null;
        if (resp != null) {
            try {
                JSONArray n = new JSONObject(resp).optJSONArray("vehiculos");
                int c = n != null ? n.length() : 0;
                ranges.IntRange range = util.RangeUtils.until(0, c);
                ArrayList arr = new ArrayList(collections.CollectionUtils.sizeOrDefault(range));
                ranges.IntRangeIterator iterator = (ranges.IntRangeIterator) range.iterator();
                while (iterator.hasNext) arr.add(n.getJSONObject(iterator.nextInt()));
                JSONObject item = null;
                for (Object obj : arr) {
                    if (((JSONObject) obj).optLong("id") == id) { item = (JSONObject) obj; break; }
                }
                if (item != null) {
                    JSONObject consumo = item.optJSONObject("consumo");
                    JSONObject mant = item.optJSONObject("mantenimiento");
                    Double kml = consumo != null ? (consumo.has("km_l") ? consumo : null) != null
                            ? Double.valueOf((consumo.has("km_l") ? consumo : null).optDouble("km_l")) : null : null;
                    JSONObject proximo = mant != null ? mant.optJSONObject("proximo") : null;
                    Long nextKm = proximo != null ? (proximo.has("km") ? proximo : null) != null
                            ? Long.valueOf((proximo.has("km") ? proximo : null).optLong("km")) : null : null;
                    // Stats are kept only if at least one of the two values is present.
                    // remainingKm falls back to 0 when there is no "proximo" object, and any
                    // unidad other than "m3", including a missing one, shows as litres.
                    if (kml != null || nextKm != null)
                        stats = new VehicleStats(kml, Objects.equals(consumo != null ? consumo.optString("unidad") : null, "m3") ? "m³" : "L",
                                nextKm, proximo != null ? proximo.optLong("faltan") : 0);
                }
            } catch (Exception ignored) { }
        }
        DeferredTask jobReading = new DeferredTask(screen, lastEasy, stats, 1);
        // Posting through a main-looper Handler keeps the screen update off the queue thread;
        // invoke() returns right after posting, without waiting for the post to run.
        new Handler(Looper.getMainLooper()).post(new DelegatingRunnable(jobReading, 4));
        return kotlin.Unit.INSTANCE;
    }
}
