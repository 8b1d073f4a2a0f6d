/*
 * Stand-in for the EasyPay central server (relay and backup addresses) on loopback, JDK HttpServer.
 * Checks "Authorization: Bearer <token>", keeps its data in memory, seeded from a JSON file like
 * seed.json beside it (vehiculos, lecturas, mantenimiento, creditos, estaciones, token).
 * Test: s = new CentralServer(null, seedJson).start(); System.setProperty("easypay.central",
 * s.addresses()); s.forceStatus(0, 503) makes the relay answer 503; s.stop().
 * Command line: java central.CentralServer [seed.json] [port] [token] (android-all for org.json).
 */
package central;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CentralServer {
    public static final String TRAMOS = "/api/km/app/tramos";
    public static final String LECTURA = "/api/km/app/lectura";
    public static final String VEHICULOS = "/api/km/app/vehiculos";
    public static final String CREDITOS = "/api/cred/app/creditos";
    public static final String ESTACIONES = "/api/est/app/estaciones";

    private final String token;
    private final JSONObject seed;
    private final List<JSONObject> lecturas = new ArrayList<>();
    private final Map<String, JSONObject> tramos = new LinkedHashMap<>();
    private final int[] forced = new int[2];
    private final HttpServer[] servers = new HttpServer[2];

    /** A null token takes the seed's "token". */
    public CentralServer(String token, String seedJson) throws JSONException {
        this.seed = new JSONObject(seedJson);
        this.token = token != null ? token : seed.getString("token");
        JSONArray l = seed.optJSONArray("lecturas");
        for (int i = 0; l != null && i < l.length(); i++) lecturas.add(l.getJSONObject(i));
    }

    public static CentralServer fromFile(String token, File seed) throws IOException, JSONException {
        return new CentralServer(token, new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
    }

    public CentralServer start() throws IOException {
        return start(0);
    }

    /** Relay on the given port (0: any free one), backup on a free port. */
    public CentralServer start(int port) throws IOException {
        for (int i = 0; i < 2; i++) {
            final int index = i;
            servers[i] = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), i == 0 ? port : 0), 0);
            servers[i].createContext("/", ex -> handle(index, ex));
            servers[i].start();
        }
        return this;
    }

    public void stop() {
        for (HttpServer s : servers) if (s != null) s.stop(0);
    }

    public String url() {
        return address(0);
    }

    public String backupUrl() {
        return address(1);
    }

    /** Value for the easypay.central system property: relay, then backup. */
    public String addresses() {
        return url() + "," + backupUrl();
    }

    /** Address 0 (relay) or 1 (backup) answers every request with status; 0 clears it. */
    public synchronized void forceStatus(int address, int status) {
        forced[address] = status;
    }

    public String token() {
        return token;
    }

    /** Segments received for a vehicle, in arrival order. */
    public synchronized List<JSONObject> segments(long vehicleId) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : tramos.values()) if (t.getLong("vehiculo_id") == vehicleId) out.add(t);
        return out;
    }

    /** Odometer readings, seeded ones first. */
    public synchronized List<JSONObject> readings() {
        return new ArrayList<>(lecturas);
    }

    private String address(int i) {
        return "http://127.0.0.1:" + servers[i].getAddress().getPort();
    }

    private void handle(int index, HttpExchange ex) throws IOException {
        int status;
        String text;
        try {
            JSONObject reply;
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                if (forced[index] != 0) {
                    status = forced[index];
                    reply = error("central no disponible");
                } else if (!("Bearer " + token).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                    status = 401;
                    reply = error("token inválido");
                } else {
                    reply = route(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                            ex.getRequestURI().getRawQuery(), new String(body, StandardCharsets.UTF_8));
                    status = reply.optInt("_status", 200);
                    reply.remove("_status");
                }
            }
            text = reply.toString();
        } catch (Exception e) {
            status = 400;
            text = "{\"ok\":false,\"Message\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
        }
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONObject route(String method, String path, String query, String body) throws Exception {
        boolean post = "POST".equals(method);
        if (post && TRAMOS.equals(path)) return tramos(new JSONObject(body));
        if (post && LECTURA.equals(path)) return lectura(new JSONObject(body));
        if (!post && VEHICULOS.equals(path)) {
            JSONArray list = new JSONArray();
            JSONArray vs = seed.optJSONArray("vehiculos");
            for (int i = 0; vs != null && i < vs.length(); i++) list.put(vehicleJson(vs.getJSONObject(i)));
            return ok().put("vehiculos", list);
        }
        if (!post && CREDITOS.equals(path)) return creditos();
        if (!post && ESTACIONES.equals(path)) return estaciones(query(query));
        return error("no existe " + method + " " + path).put("_status", 404);
    }

    private JSONObject tramos(JSONObject req) throws JSONException {
        long id = req.getLong("vehiculo_id");
        JSONObject v = find(seed.optJSONArray("vehiculos"), "id", id);
        if (v == null) return error("vehículo desconocido").put("_status", 404);
        JSONArray list = req.getJSONArray("tramos");
        List<JSONObject> fresh = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject t = list.getJSONObject(i);
            fresh.add(new JSONObject().put("vehiculo_id", id).put("idem", t.getString("idem"))
                    .put("km", t.getDouble("km")).put("desde", t.getLong("desde")).put("hasta", t.getLong("hasta")));
        }
        int nuevos = 0;
        // A segment already received (same idem) is not counted twice.
        for (JSONObject t : fresh) {
            if (tramos.putIfAbsent(t.getString("idem"), t) == null) nuevos++;
        }
        JSONObject reply = ok().put("vehiculo_id", id).put("placa", v.optString("placa")).put("aceptados", nuevos);
        JSONObject mant = vehicleJson(v).optJSONObject("mantenimiento");
        return mant != null ? reply.put("mantenimiento", mant) : reply;
    }

    private JSONObject lectura(JSONObject req) throws JSONException {
        long id = req.getLong("vehiculo_id");
        if (find(seed.optJSONArray("vehiculos"), "id", id) == null) return error("vehículo desconocido").put("_status", 404);
        lecturas.add(new JSONObject().put("vehiculo_id", id).put("km", req.getLong("km"))
                .put("fuente", req.optString("fuente", "AUTO")).put("modelo", req.optString("modelo", ""))
                .put("leido_en", req.optLong("leido_en", System.currentTimeMillis() / 1000)));
        return ok();
    }

    /** Km is the latest reading plus the GPS segments that started after it. */
    private JSONObject vehicleJson(JSONObject v) throws JSONException {
        long id = v.getLong("id");
        JSONObject base = null;
        for (JSONObject l : lecturas) {
            if (l.getLong("vehiculo_id") == id && (base == null || l.getLong("leido_en") >= base.getLong("leido_en"))) base = l;
        }
        long desde = base != null ? base.getLong("leido_en") : Long.MIN_VALUE;
        double gps = 0;
        for (JSONObject t : tramos.values()) {
            if (t.getLong("vehiculo_id") == id && t.getLong("desde") >= desde) gps += t.getDouble("km");
        }
        long km = Math.round((base != null ? base.getLong("km") : 0) + gps);
        JSONObject out = new JSONObject().put("id", id).put("placa", v.optString("placa"))
                .put("descripcion", v.optString("descripcion")).put("km", km)
                .put("base_fuente", base != null ? base.optString("fuente") : "").put("gps_km", gps);
        if (v.has("consumo")) out.put("consumo", v.getJSONObject("consumo"));
        JSONObject m = find(seed.optJSONArray("mantenimiento"), "vehiculo_id", id);
        if (m != null) {
            long proximo = m.getLong("proximo_km");
            out.put("mantenimiento", new JSONObject().put("proximo",
                    new JSONObject().put("km", proximo).put("faltan", proximo - km)));
        }
        return out;
    }

    private JSONObject creditos() throws JSONException {
        long ahora = System.currentTimeMillis() / 1000;
        JSONArray list = new JSONArray(seed.optJSONArray("creditos") != null ? seed.getJSONArray("creditos").toString() : "[]");
        for (int i = 0; i < list.length(); i++) {
            JSONObject codigos = list.getJSONObject(i).getJSONObject("codigos");
            long paso = codigos.getLong("paso");
            // Codes rotate every paso seconds from the start of the current period.
            if (!codigos.has("desde")) codigos.put("desde", ahora - ahora % paso);
        }
        return ok().put("ahora", ahora).put("asignaciones", list);
    }

    private JSONObject estaciones(Map<String, String> q) throws JSONException {
        // Without a position the stations come without distancia, in seed order.
        boolean located = q.containsKey("lat") && q.containsKey("lon");
        List<JSONObject> out = new ArrayList<>();
        JSONArray st = seed.optJSONArray("estaciones");
        for (int i = 0; st != null && i < st.length(); i++) {
            JSONObject s = new JSONObject(st.getJSONObject(i).toString());
            if (located) {
                double d = km(Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("lon")), s.getDouble("lat"), s.getDouble("lon"));
                s.put("distancia", Math.round(d * 100) / 100.0);
            }
            out.add(s);
        }
        out.sort((a, b) -> Double.compare(a.optDouble("distancia"), b.optDouble("distancia")));
        return ok().put("estaciones", new JSONArray(out));
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1) / 2;
        double dLon = Math.toRadians(lon2 - lon1) / 2;
        double h = Math.sin(dLat) * Math.sin(dLat)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon) * Math.sin(dLon);
        return 2 * 6371.0 * Math.asin(Math.sqrt(Math.min(1.0, h)));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static JSONObject find(JSONArray list, String key, long id) throws JSONException {
        for (int i = 0; list != null && i < list.length(); i++) {
            if (list.getJSONObject(i).optLong(key, Long.MIN_VALUE) == id) return list.getJSONObject(i);
        }
        return null;
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("ok", true);
    }

    private static JSONObject error(String message) throws JSONException {
        return new JSONObject().put("ok", false).put("Message", message);
    }

    public static void main(String[] args) throws Exception {
        File seed = new File(args.length > 0 ? args[0] : "stubs/central/seed.json");
        CentralServer s = fromFile(args.length > 2 ? args[2] : null, seed).start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("-Deasypay.central=" + s.addresses() + "  token " + s.token());
    }
}
