/*
 * Uploads the pending km queue to a central service and turns its answers into queue removals and
 * maintenance notifications. syncTramos reads the app token, groups queued segments by vehicle in
 * first-seen order, splits each group with CollectionsKt.chunked, and posts every batch through postTramos, which
 * calls postJson. On HTTP 200, postJson stores the response body in lastResponseBody; syncTramos
 * then passes that body to j5.MaintenanceNoticeParser.parse and shows any resulting MaintenanceNotice through
 * postMaintenance. syncTramos is synchronized on the shared instance, so only one sync runs
 * through it at a time.
 */
package app.km.sync;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import app.torneno.StationParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Envía la cola de tramos al central, agrupada por vehículo.
 * Un tramo sale de la cola tras HTTP 200 o 400.
 */
public final class KmSyncer {
    public static final KmSyncer instance = new KmSyncer();

    /**
     * Tried strictly in list order for every batch. The first relay that answers with a code
     * outside 502-504 decides the result.
     */
    public static final List RELAY_URLS = app.torneno.ApiClient.central(collections.ArrayUtils.listOf(new String[]{"https://relay.km-central.example", "https://backup.km-central.example"}));

    /**
     * Both dispatchers hold nothing but their tag, so one instance of each is reused for every
     * call.
     */
    public static final KmDispatch postTramos = new KmDispatch(0);

    public static final KmDispatch postMaintenance = new KmDispatch(1);

    /** Cuerpo recibido del central en el último HTTP 200; lo lee syncTramos. */
    public static volatile String lastResponseBody = null;

    /**
     * Envía la cola de tramos pendientes con el token guardado por la app;
     * sin token no hace nada.
     */
    public final synchronized void syncTramos(Context context) {
        // Null check only. A null context throws NullPointerException here, before any preference
        // is read.
        context.getClass();
        SharedPreferences flutterPrefs = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
        String string = flutterPrefs.getString("flutter.ep_token", null);
        // A token for which kotlin.text.StringsKt.isBlank returns true is discarded, the same as a missing one. The
        // method then returns without touching the queue.
        if (string == null || kotlin.text.StringsKt.isBlank(string)) {
            string = null;
        }
        if (string == null) {
            return;
        }
        Iterable<KmSegment> queue = KmStorage.loadQueue(context);
        // LinkedHashMap keeps vehicles in the order their first segment appears. For example, a
        // queue [v5, v9, v5] gives v5 with two segments, then v9.
        LinkedHashMap grByVehicle = new LinkedHashMap();
        for (Object obj : queue) {
            KmSegment tramoKm = (KmSegment) obj;
            Long valueOf = tramoKm.vehiculoId;
            Object obj2 = grByVehicle.get(valueOf);
            if (obj2 == null) {
                ArrayList arrayList = new ArrayList();
                grByVehicle.put(valueOf, arrayList);
                obj2 = arrayList;
            }
            ((List) obj2).add(tramoKm);
        }
        Iterator it = grByVehicle.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            long vehiculoId = ((Number) entry.getKey()).longValue();
            Iterator it2 = kotlin.collections.CollectionsKt.chunked((List) entry.getValue(), 100).iterator();
            while (it2.hasNext()) {
                List batch = (List) it2.next();
                int status;
                try {
                    // Any exception, from building the JSON or from every relay failing, ends the
                    // whole sync. All unsent segments stay queued for the next call.
                    status = ((Number) postTramos.invoke(buildTramosJson(vehiculoId, batch), string)).intValue();
                } catch (Exception e2) {
                    return;
                }
                // The batch's ids are removed before the response body is looked at, so a failure
                // while notifying cannot cause this batch to be sent again.
                if (status == 200) {
                    KmStorage kmstorage = KmStorage.instance;
                    List sent = batch;
                    Iterable source = sent;
                    ArrayList idems = new ArrayList(collections.CollectionUtils.sizeOrDefault(sent));
                    for (Object obj3 : source) {
                        KmSegment kmSegment = (KmSegment) obj3;
                        idems.add(kmSegment.idem);
                    }
                    kmstorage.removeFromQueue(context, kotlin.collections.CollectionsKt.toSet(idems));
                    batch.size();
                    // postJson set lastResponseBody during this same batch, and it is null if
                    // reading the body failed. It is cleared afterwards so the next batch never
                    // reuses it.
                    MaintenanceNotice notice = j5.MaintenanceNoticeParser.parse(lastResponseBody);
                    if (notice != null) {
                        postMaintenance.invoke(context, notice);
                    }
                    lastResponseBody = null;
                } else if (status == 400) {
                    KmStorage kmstorage2 = KmStorage.instance;
                    List vsFail = batch;
                    Iterable source2 = vsFail;
                    ArrayList idems2 = new ArrayList(collections.CollectionUtils.sizeOrDefault(vsFail));
                    for (Object obj4 : source2) {
                        KmSegment kmSegment2 = (KmSegment) obj4;
                        idems2.add(kmSegment2.idem);
                    }
                    kmstorage2.removeFromQueue(context, kotlin.collections.CollectionsKt.toSet(idems2));
                    batch.size();
                } else if (status == 404) {
                    // Se abandona este vehículo y se sigue con el siguiente.
                    break;
                } else {
                    // Any other status, such as 401 or 500, stops the whole sync at once. This
                    // batch and every later one stay queued.
                    return;
                }
            }
        }
    }

    /** Cuerpo JSON con los tramos de un vehículo. */
    public static String buildTramosJson(long vehiculoId, List<KmSegment> tramos) throws JSONException {
        // Null check only.
        tramos.getClass();
        JSONObject put = new JSONObject().put("vehiculo_id", vehiculoId);
        Iterable source = tramos;
        ArrayList items = new ArrayList(collections.CollectionUtils.sizeOrDefault(tramos));
        for (Object obj : source) {
            KmSegment tramoKm = (KmSegment) obj;
            // These keys are descriptive, unlike the one-letter keys of the stored queue.
            // vehiculo_id appears once at the top level, giving for example
            // {"vehiculo_id":5,"tramos":[{"idem":"a1","km":12.5,"desde":…,"hasta":…}]}.
            items.add(new JSONObject().put("idem", tramoKm.idem).put("km", tramoKm.km).put("desde", tramoKm.desde).put("hasta", tramoKm.hasta));
        }
        String jSONObject = put.put("tramos", new JSONArray(items)).toString();
        jSONObject.getClass();
        return jSONObject;
    }

    /**
     * POST JSON a cada central en orden; devuelve el código HTTP.
     * Con 502-504 o error de transporte prueba la siguiente; si ninguna responde, lanza.
     */
    static int postJson(String json, String token) throws Exception {
        // lastError holds only the most recent transport failure.
        Iterator<String> urls = RELAY_URLS.iterator();
        Exception lastError = null;
        while (urls.hasNext()) {
            String base = urls.next();
            try {
                URLConnection openConnection = new URL(base + "/api/km/app/tramos").openConnection();
                openConnection.getClass();
                HttpURLConnection conn = (HttpURLConnection) openConnection;
                int code;
                try {
                    conn.setRequestMethod("POST");
                    // 8 s to connect and 15 s to read. A timeout raises an exception that the
                    // outer catch records before moving to the next relay.
                    conn.setConnectTimeout(8000);
                    conn.setReadTimeout(15000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json");
                    // The token is sent as a bearer credential on every relay attempt.
                    conn.setRequestProperty("Authorization", "Bearer " + token);
                    OutputStream os = conn.getOutputStream();
                    try {
                        byte[] bytes = json.getBytes(kotlin.text.Charsets.UTF_8);
                        bytes.getClass();
                        os.write(bytes);
                    } catch (Throwable th4) {
                        kotlin.io.CloseableKt.closeFinally(os, th4);
                        throw th4;
                    }
                    os.close();
                    code = conn.getResponseCode();
                    // Only a 200 reads the body. For any other code, lastResponseBody keeps
                    // whatever value it already had.
                    if (code == 200) {
                        // El cuerpo es opcional: cualquier fallo al leerlo deja null.
                        Object body;
                        try {
                            InputStream inputStream = conn.getInputStream();
                            inputStream.getClass();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, kotlin.text.Charsets.UTF_8), 8192);
                            try {
                                body = kotlin.io.TextStreamsKt.readText(reader);
                            } catch (Throwable th5) {
                                kotlin.io.CloseableKt.closeFinally(reader, th5);
                                throw th5;
                            }
                            reader.close();
                        } catch (Throwable th6) {
                            // The read error is wrapped in p8.h_2 and then tested for. This turns
                            // any failure while reading into a null body while the call still
                            // returns 200.
                            body = new p8.h_2(th6);
                        }
                        if (body instanceof p8.h_2) {
                            body = null;
                        }
                        lastResponseBody = (String) body;
                    }
                } catch (Throwable th) {
                    // Any failure while sending or reading the status disconnects before
                    // rethrowing. The outer catch records it when it is an Exception.
                    conn.disconnect();
                    throw th;
                }
                // 502, 503 and 504 mean the relay is unavailable. A 503 from the first relay moves
                // on to the second; if the second returns 400, that 400 is returned.
                if (502 <= code && code < 505) {
                    // Central no disponible: se prueba la siguiente y se descarta el error anterior.
                    conn.disconnect();
                    // Clearing lastError means that when the last relay answers 502-504, the final
                    // throw is the "sin respuesta del central" IOException, even after an earlier
                    // transport failure.
                    lastError = null;
                    continue;
                }
                conn.disconnect();
                // Any other code, including 404 and 500, is returned to the caller without trying
                // another relay.
                return code;
            } catch (Exception e) {
                lastError = e;
            }
        }
        throw lastError == null ? new IOException("sin respuesta del central") : lastError;
    }

    /**
     * Muestra el aviso de mantenimiento como notificación, con el texto de km
     * pasados o faltantes.
     */
    static void notifyMaintenance(Context context, final MaintenanceNotice mantenimiento) {
        Intent launchIntent;
        // On API 33 and later, if the notification permission is not granted, nothing is shown and
        // no error is raised.
        if (Build.VERSION.SDK_INT >= 33 && context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        PendingIntent contentPendingIntent = null;
        Object systemService = context.getSystemService("notification");
        systemService.getClass();
        NotificationManager nm = (NotificationManager) systemService;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationHelper.noop();
            // Channels are needed from API 26 on. Creating an existing channel again does no harm,
            // so this runs for every notice.
            nm.createNotificationChannel(io.flutter.plugin.editing.KmBuilders.maintenanceChannel(context.getString(com.easypaybo.users.R.string.km_mant_canal)));
        }
        launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
            // Tapping the notification opens the app's launcher activity. When there is no launch
            // intent, the notification has no tap action.
            contentPendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE);
        }
        PendingIntent contentIntent = contentPendingIntent;
        Notification.Builder contentIntent2 = Build.VERSION.SDK_INT >= 26 ? io.flutter.plugin.editing.KmBuilders.maintenanceNotification(context) : new Notification.Builder(context);
        // Both values are cast to int before formatting.
        String formatKmEntero = StationParser.formatThousands((int) mantenimiento.nextKm);
        String formatKmEntero2 = StationParser.formatThousands((int) Math.abs(mantenimiento.remainingKm));
        long restante = mantenimiento.remainingKm;
        // remainingKm <= 0 means the due km was reached or passed. With nextKm 15000 and
        // remainingKm -350, the "pasado" text gets 15000 and 350. With remainingKm 1200, the
        // "faltan" text gets 1200 and then 15000, so the argument order differs between the two
        // strings.
        String body = restante <= 0 ? context.getString(com.easypaybo.users.R.string.km_mant_pasado, formatKmEntero, formatKmEntero2) : context.getString(com.easypaybo.users.R.string.km_mant_faltan, formatKmEntero2, formatKmEntero);
        body.getClass();
        Notification.Builder builder = contentIntent2;
        builder.setSmallIcon(com.easypaybo.users.R.mipmap.ic_launcher).setContentTitle(context.getString(com.easypaybo.users.R.string.km_mant_titulo, mantenimiento.plate)).setContentText(body).setStyle(new Notification.BigTextStyle().bigText(body)).setAutoCancel(true);
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        Notification build = builder.build();
        build.getClass();
        // The id combines vehicle and due km, so a repeated notice for the same pair replaces the
        // earlier one. For example, vehicle 7 and nextKm 15000 give 31*7+15000 = 15217.
        nm.notify((int) ((31 * mantenimiento.vehicleId) + mantenimiento.nextKm), build);
    }
}
