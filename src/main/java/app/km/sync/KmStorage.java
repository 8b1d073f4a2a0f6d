/*
 * Persists two JSON arrays in one private preferences file: the queue of pending km segments under
 * "cola", written with one-letter keys, and the vehicle link table under "vinculos", written with
 * descriptive keys. Loaders read the stored string, treat a missing value as an empty array, and
 * turn each object into a KmSegment or a VehicleEntry. Serializers do the reverse and rethrow JSON
 * errors unchecked. removeFromQueue uses both halves: it reloads the queue, filters it and writes
 * it back.
 */
package app.km.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenlemex.easypay_fl.MainActivity;

import util.RangeUtils;

import ranges.IntRangeIterator;
import ranges.IntRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;

/**
 * Almacén SharedPreferences ("easypay_km") de:
 *  - la cola de tramos de km pendientes de enviar al central;
 *  - la tabla de vínculos de vehículos (placa, mac, nombre, asociación).
 */
public final class KmStorage {
    /**
     * Shared instance. removeFromQueue synchronizes on it, so two removals made through this
     * object run one after the other.
     */
    public static final KmStorage instance = new KmStorage();

    private static SharedPreferences prefs(Context context) {
        // Every reader and writer here uses this file name, so
        // "cola", "vinculos" and "midiendo" live in the same file.
        return context.getSharedPreferences("easypay_km", Context.MODE_PRIVATE);
    }

    /** Valor guardado en "midiendo"; 0 si no hay ninguno. */
    public static long getMeasuredVehicleId(MainActivity activity) {
        return prefs(activity).getLong("midiendo", 0L);
    }

    // ---------- Cola de tramos pendientes ----------
    public final synchronized void removeFromQueue(Context context, Set<String> sentIdem) {
        SharedPreferences.Editor editPrefs = prefs(context).edit();
        List keep = new ArrayList();
        // Every segment whose idem is in sentIdem is dropped, including several segments that
        // share that idem. The rest keep their order.
        for (Object element : loadQueue(context)) {
            if (!sentIdem.contains(((KmSegment) element).idem)) {
                keep.add(element);
            }
        }
        // apply() updates the in-memory preferences at once and writes to disk later, so an
        // immediate loadQueue already sees the shortened queue.
        editPrefs.putString("cola", serializeQueue(keep)).apply();
    }

    public static List loadQueue(Context context) {
        // A missing "cola" key is parsed as "[]", so a fresh install loads without reaching the
        // catch.
        String json = prefs(context).getString("cola", null);
        if (json == null) {
            json = "[]";
        }
        try {
            JSONArray it = new JSONArray(json);
            IntRange until = RangeUtils.until(0, it.length());
            ArrayList arrayList = new ArrayList(collections.CollectionUtils.sizeOrDefault(until));
            Iterator it2 = until.iterator();
            while (((IntRangeIterator) it2).hasNext) {
                int nextInt = ((IntRangeIterator) it2).nextInt();
                arrayList.add(it.getJSONObject(nextInt));
            }
            Iterable iterable = arrayList;
            ArrayList arrayList2 = new ArrayList();
            for (Object obj : iterable) {
                JSONObject o2 = (JSONObject) obj;
                // getLong, getString and getDouble throw when a key is missing or has the wrong
                // type. One bad segment therefore sends the whole load to the catch, rather than
                // skipping just that entry.
                arrayList2.add(new KmSegment(o2.getLong("v"), Objects.requireNonNull(o2.getString("i")), o2.getDouble("k"), o2.getLong("d"), o2.getLong("h")));
            }
            return arrayList2;
        } catch (Exception e) {
            // Any parse error, from a malformed array to one bad element, returns an empty list. The stored
            // string is left as it was.
            return CollectionsKt.emptyList();
        }
    }

    public static String serializeQueue(List<KmSegment> segments) {
        try {
            Iterable iterable = segments;
            ArrayList arrayList = new ArrayList();
            for (Object obj2 : iterable) {
                KmSegment tramoKm = (KmSegment) obj2;
                // The keys must match the ones loadQueue reads: v vehiculoId, i idem, k km, d
                // desde, h hasta. JSONObject.put throws for a NaN or infinite km, and sneakyThrow
                // passes that error on to the caller.
                arrayList.add(new JSONObject().put("v", tramoKm.vehiculoId).put("i", tramoKm.idem).put("k", tramoKm.km).put("d", tramoKm.desde).put("h", tramoKm.hasta));
            }
            String jSONArray = new JSONArray(arrayList).toString();
            jSONArray.getClass();
            return jSONArray;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // ---------- Vínculos de vehículos ----------
    public static List loadVinculos(Context context) {
        String json = prefs(context).getString("vinculos", null);
        if (json == null) {
            json = "[]";
        }
        try {
            JSONArray it = new JSONArray(json);
            IntRange until = RangeUtils.until(0, it.length());
            ArrayList arrayList = new ArrayList(collections.CollectionUtils.sizeOrDefault(until));
            Iterator it2 = until.iterator();
            while (((IntRangeIterator) it2).hasNext) {
                int nextInt = ((IntRangeIterator) it2).nextInt();
                arrayList.add(it.getJSONObject(nextInt));
            }
            Iterable iterable = arrayList;
            ArrayList arrayList2 = new ArrayList();
            for (Object obj : iterable) {
                JSONObject o2 = (JSONObject) obj;
                long j = o2.getLong("vehiculo_id");
                // optString gives "" when "placa" or "nombre" is absent, so those two are
                // optional. "vehiculo_id" and "mac" are required and throw when absent.
                String optString = o2.optString("placa");
                optString.getClass();
                String string = o2.getString("mac");
                string.getClass();
                // A stored "aa:bb:cc" loads as "AA:BB:CC". Locale.ROOT keeps the result the same
                // whatever the device language is.
                String upperCase = string.toUpperCase(Locale.ROOT);
                upperCase.getClass();
                String optString2 = o2.optString("nombre");
                optString2.getClass();
                // A missing "asociacion" becomes -1.
                arrayList2.add(new VehicleEntry(j, optString, upperCase, optString2, o2.optInt("asociacion", -1)));
            }
            return arrayList2;
        } catch (Exception e) {
            return CollectionsKt.emptyList();
        }
    }

    public static String serializeVinculos(List<VehicleEntry> vinculos) {
        try {
            Iterable iterable = vinculos;
            ArrayList arrayList = new ArrayList();
            for (Object obj2 : iterable) {
                VehicleEntry vehicleEntry = (VehicleEntry) obj2;
                JSONObject put = new JSONObject().put("vehiculo_id", vehicleEntry.vehicleId).put("placa", vehicleEntry.plate);
                // The MAC is upper-cased again on save, so the stored form matches what
                // loadVinculos produces.
                String upperCase = vehicleEntry.address.toUpperCase(Locale.ROOT);
                upperCase.getClass();
                arrayList.add(put.put("mac", upperCase).put("nombre", vehicleEntry.name).put("asociacion", vehicleEntry.associationId));
            }
            String jSONArray = new JSONArray(arrayList).toString();
            jSONArray.getClass();
            return jSONArray;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Relanza cualquier excepción sin declararla (p. ej. JSONException). */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original Throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
