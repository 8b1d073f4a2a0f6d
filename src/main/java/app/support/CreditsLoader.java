/*
 * Downloads credit assignments from the first reachable base URL using the stored bearer token,
 * caches the response and turns it into a CreditsSnapshot. fetchCredits tries each entry of
 * ApiClient.BASE_URLS in order. It moves on after connection failures and 502 to 504 replies, and
 * stops at once on an authorization failure. A usable ok body is wrapped together with the clock
 * offset and the download time, and saved under one shared-preferences key. It is then read back
 * through parseCredits, which turns the same cached string into credits.
 */
package app.support;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.torneno.ApiClient;
import app.torneno.AuthException;
import app.torneno.VehicleCredit;
import app.torneno.CreditsSnapshot;

public abstract class CreditsLoader {
    private static final String CREDITS_PATH = "/api/cred/app/creditos";

    public static CreditsSnapshot parseCredits(String rawJson) {
        // Null input, or input flagged by kotlin.text.StringsKt.isBlank, gives null rather than an empty snapshot.
        if (rawJson == null || kotlin.text.StringsKt.isBlank(rawJson)) {
            return null;
        }
        // A missing required field throws inside this block and makes the whole result null, not
        // just that entry; required fields are datos, plus each entry's codigos, lista, desde and
        // paso.
        try {
            JSONObject root = new JSONObject(rawJson);
            // A missing asignaciones array is allowed and yields a snapshot with no credits.
            JSONArray array = root.getJSONObject("datos").optJSONArray("asignaciones");
            final ArrayList<VehicleCredit> arrayList = new ArrayList<>();
            if (array != null) {
                int count = array.length();
                for (int i = 0; i < count; i++) {
                    final JSONObject obj = array.getJSONObject(i);
                    JSONObject titular = obj.optJSONObject("titular");
                    JSONObject codigos = obj.getJSONObject("codigos");
                    JSONArray lista = codigos.getJSONArray("lista");
                    String product = obj.optString("producto", "");
                    String type;
                    // An entry without titular gets an empty type and an empty key.
                    if (titular == null || (type = titular.optString("tipo", "")) == null) {
                        type = "";
                    }
                    String key;
                    if (titular == null || (key = titular.optString("clave", "")) == null) {
                        key = "";
                    }
                    String empresa = obj.optString("empresa", "");
                    double available = obj.optDouble("disponible", 0.0);
                    String unit = obj.optString("unidad", "");
                    String msm;
                    // Unit BS in any letter case becomes Bs; every other unit is replaced by a
                    // volume unit chosen from the product.
                    if (unit.toUpperCase(Locale.ROOT).equals("BS")) {
                        msm = "Bs";
                    } else {
                        // Natural gas is measured in cubic metres, other fuels in litres.
                        msm = kotlin.text.StringsKt.contains(product.toUpperCase(Locale.ROOT), "GNV", false) ? "m\u00b3" : "L";
                    }
                    boolean uso = obj.optBoolean("en_uso", false);
                    long desde = codigos.getLong("desde");
                    long stop = codigos.getLong("paso");
                    // Every lista entry is copied as its string form in index order, so numeric
                    // codes become text.
                    ranges.IntRange rango = util.RangeUtils.until(0, lista.length());
                    ArrayList<String> codes = new ArrayList<>(collections.CollectionUtils.sizeOrDefault(rango));
                    Iterator iterator = rango.iterator();
                    while (((ranges.IntRangeIterator) iterator).hasNext) {
                        codes.add(lista.get(((ranges.IntRangeIterator) iterator).nextInt()).toString());
                    }
                    arrayList.add(new VehicleCredit(type, key, product, empresa, available, msm, uso, desde, stop, codes));
                }
            }
            // A cache without desfase gets an offset of 0.
            return new CreditsSnapshot(arrayList, root.optLong("desfase", 0L));
        } catch (Exception e) {
            return null;
        }
    }

    public static CreditsSnapshot fetchCredits(Context context) {
        try {
            String token = ApiClient.readToken(context);
            // Without a stored token, no request is made at all.
            if (token == null) {
                throw new AuthException();
            }
            // Starting from this error means an empty address list ends by throwing it.
            Exception lastError = new IOException("sin direcciones");
            for (String base : ApiClient.BASE_URLS) {
                HttpURLConnection urlConnection;
                try {
                    urlConnection = (HttpURLConnection) new URL(base + CREDITS_PATH).openConnection();
                } catch (Exception e) {
                    lastError = e;
                    continue;
                }
                int responseCode;
                String body;
                try {
                    urlConnection.setRequestMethod("GET");
                    // Each address gets up to 6 s to connect and 15 s per read.
                    urlConnection.setConnectTimeout(6000);
                    urlConnection.setReadTimeout(15000);
                    urlConnection.setRequestProperty("Authorization", "Bearer " + token);
                    responseCode = urlConnection.getResponseCode();
                    // A 502, 503 or 504 reply counts as an unreachable address and sends the loop
                    // on to the next one.
                    if (502 <= responseCode && responseCode < 505) {
                        throw new IOException("el relevo no lleg\u00f3 al central (" + responseCode + ")");
                    }
                    InputStream input;
                    // Success codes read the normal stream; other codes read the error stream,
                    // falling back to the normal stream when there is none.
                    if (200 <= responseCode && responseCode < 300
                            || (input = urlConnection.getErrorStream()) == null) {
                        input = urlConnection.getInputStream();
                    }
                    final InputStreamReader reader = new InputStreamReader(Objects.requireNonNull(input), kotlin.text.Charsets.UTF_8);
                    final BufferedReader br = new BufferedReader(reader, 8192);
                    try {
                        body = kotlin.io.TextStreamsKt.readText(br);
                    } catch (Throwable readError) {
                        kotlin.io.CloseableKt.closeFinally(br, readError);
                        throw readError;
                    }
                    br.close();
                    // Only a 401 whose lower-cased body contains token (StringsKt.contains) is treated as
                    // an auth failure; other 401 replies go on to JSON parsing.
                    if (responseCode == 401 && kotlin.text.StringsKt.contains(body.toLowerCase(Locale.ROOT), "token", false)) {
                        throw new AuthException();
                    }
                } catch (Throwable error) {
                    try {
                        urlConnection.disconnect();
                    } catch (Exception e) {
                        lastError = e;
                        continue;
                    }
                    // Auth failures and Errors leave the loop; any other exception becomes
                    // lastError and the next address is tried.
                    if (error instanceof AuthException || !(error instanceof Exception)) {
                        throw error;
                    }
                    lastError = (Exception) error;
                    continue;
                }
                try {
                    urlConnection.disconnect();
                } catch (Exception e) {
                    lastError = e;
                    continue;
                }
                // This is seconds since the epoch; desfase is the server's ahora minus this value,
                // e.g. 1000 - 990 = 10, and it is 0 if the server sends no ahora.
                long ahora = System.currentTimeMillis() / 1000;
                String cacheJson;
                try {
                    JSONObject json = new JSONObject(body);
                    if (json.optBoolean("ok", false)) {
                        // The whole response object is stored under datos, which is the path
                        // parseCredits reads.
                        cacheJson = new JSONObject().put("datos", json)
                                .put("desfase", json.optLong("ahora", ahora) - ahora)
                                .put("bajado", ahora)
                                .toString();
                    } else {
                        cacheJson = null;
                    }
                } catch (Exception e) {
                    cacheJson = null;
                }
                // Once any address answers, a body that is not JSON or lacks ok true returns null
                // without trying the remaining addresses.
                if (cacheJson == null) {
                    return null;
                }
                // apply writes in the background, and the returned snapshot is parsed from the
                // same string, so it matches what was cached.
                context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
                        .putString("flutter.ep_creditos_cache", cacheJson).apply();
                return parseCredits(cacheJson);
            }
            // This is reached only when every address failed; the last recorded error is thrown.
            throw lastError;
        } catch (Throwable thrown) {
            // Whatever was thrown, checked or not, leaves unchanged rather than wrapped; the
            // declared return type only lets the call follow throw.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
