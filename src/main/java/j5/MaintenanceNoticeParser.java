/* Reads the maintenance notice of a /api/km/app/tramos reply. */
package j5;

import app.km.sync.MaintenanceNotice;

import org.json.JSONObject;

public abstract class MaintenanceNoticeParser {
    // {"vehiculo_id":7,"placa":"ABC","mantenimiento":{"proximo":{"km":15000,"faltan":1200}}} -> notice; else null.
    public static MaintenanceNotice parse(String body) {
        if (body == null) return null;
        try {
            JSONObject o = new JSONObject(body);
            JSONObject mant = o.optJSONObject("mantenimiento");
            JSONObject proximo = mant != null ? mant.optJSONObject("proximo") : null;
            // A reply without mantenimiento, without proximo, or without proximo.km gives null
            // rather than an exception.
            if (proximo == null || !proximo.has("km")) return null;
            // getLong throws when vehiculo_id or faltan is missing or not numeric, and the catch
            // turns that, like malformed JSON, into null. placa falls back to an empty string.
            return new MaintenanceNotice(o.getLong("vehiculo_id"), proximo.getLong("km"),
                    proximo.getLong("faltan"), o.optString("placa", ""));
        } catch (Exception e) {
            return null;
        }
    }
}
