/*
 * Dispatches incoming method calls by name to link and unlink vehicles through
 * CompanionDeviceManager, move a vehicle's links and queued km segments to another id, request
 * runtime permissions, and report status. Links, the segment queue and the measured-vehicle marker
 * live in the "easypay_km" shared preferences, read through KmStorage and rewritten here. Two
 * replies can stay open across system UI: associateResult until completePending, and
 * permissionResult until requestNextPermission exhausts its queue. A new request of either kind
 * first answers the one still open.
 */
package app.km.sync;

import android.Manifest;
import android.app.Activity;
import android.companion.AssociationRequest;
import android.companion.CompanionDeviceManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.platform.TaggedHolder;

import results.ResultCallback;

import handlers.MethodCallHandler;

import com.fenlemex.easypay_fl.MainActivity;
import com.fenlemex.easypay_fl.km.KmMedicionService;

import tasks.ServiceTask;

import java.util.Objects;

import kotlin.text.StringsKt;

import kotlin.Pair;

import collections.ArrayUtils;
import collections.CollectionUtils;
import kotlin.collections.CollectionsKt;
import collections.ListUtils;
import collections.MapBuilder;

import io.flutter.plugin.editing.KmBuilders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Puente de métodos para vincular vehículos con CompanionDeviceManager,
 * pedir permisos y consultar el estado de la medición de kilómetros.
 */
public final class CompanionPlugin implements MethodCallHandler {
    /**
     * Request code passed with the association chooser in startIntentSender.
     */
    private static final int REQ_ASOCIAR = 4822;
    /**
     * Request code for each single-permission dialog issued by requestNextPermission.
     */
    private static final int REQ_PERMISOS = 4823;
    /**
     * Request code for the notification permission dialog in "permisoAvisos".
     */
    private static final int REQ_NOTIF = 4824;

    /**
     * Static single-thread executor shared by every plugin instance, so ServiceTask jobs run one
     * at a time, off the calling thread, in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final MainActivity activity;
    /**
     * Open reply for "permisos". It is answered with buildStatus once the queue is exhausted, or
     * early when a newer "permisos" call replaces it.
     */
    public ResultCallback permissionResult;

    /**
     * Position of the next permission to take from permissionQueue; it advances by one per
     * requestNextPermission step.
     */
    public int permissionIndex;
    /**
     * Held as Object but always cast to List in requestNextPermission; it starts as
     * an empty list until "permisos" fills it.
     */
    public Object permissionQueue;

    /**
     * Open reply for "vincular"; non-null only while an association is in flight.
     */
    public ResultCallback associateResult;
    /**
     * Vehicle id and plate of the association in flight; set together with associateResult and
     * cleared with it by completePending.
     */
    public Pair pendingAssociation;

    public CompanionPlugin(MainActivity activity) {
        this.activity = activity;
        this.permissionQueue = CollectionsKt.emptyList();
    }

    @Override
    public void onMethodCall(TaggedHolder call, ResultCallback result) {
        Number number;
        String arg;
        switch ((String) call.first) {
            case "estado": {
                // Read-only: answers with the current status map and changes nothing.
                result.success(buildStatus());
                return;
            }
            case "subir": {
                Context appContext = activity.getApplicationContext();
                // The job runs on the executor with the application context, and the call answers
                // null at once without waiting for it.
                executor.execute(new ServiceTask(this, appContext, 2));
                result.success(null);
                return;
            }
            case "vincular": {
                number = (Number) call.getValue("vehiculo_id");
                // A missing id becomes 0, which fails the positive-id check below and yields
                // "no_soportado".
                long vehiculoId = (number != null ? number : 0).longValue();
                arg = (String) call.getValue("placa");
                String placa = arg != null ? arg : "";
                Activity activity = this.activity;
                // A positive id and API 26 or later are both required; anything else gets the same
                // "no_soportado" reply as a missing service.
                if (vehiculoId > 0 && Build.VERSION.SDK_INT >= 26) {
                    Object systemService = activity.getSystemService("companiondevice");
                    // instanceof also yields null when the service is absent, so the single null
                    // check covers both cases.
                    CompanionDeviceManager cdm = systemService instanceof CompanionDeviceManager ? (CompanionDeviceManager) systemService : null;
                    if (cdm == null) {
                        result.success(MapBuilder.mapOf(new Pair("ok", Boolean.FALSE), new Pair("motivo", "no_soportado")));
                        return;
                    }
                    // Only one association can be open at a time: the earlier caller gets ok=false
                    // with "reemplazado" before its reply slot is overwritten.
                    ResultCallback previo = associateResult;
                    if (previo != null) {
                        previo.success(MapBuilder.mapOf(new Pair("ok", Boolean.FALSE), new Pair("motivo", "reemplazado")));
                    }
                    // Reply and vehicle are stored before associate is called, because the
                    // callback reaches them only through completePending and startIntentSender on
                    // this instance.
                    associateResult = result;
                    pendingAssociation = new Pair(vehiculoId, placa);
                    AssociationRequest request = KmBuilders.allowMultipleDevices(
                            KmBuilders.newAssociationRequest()
                                    .addDeviceFilter(KmBuilders.newBluetoothFilter().build())
                    ).build();
                    AssociationCallback callback = new AssociationCallback(this);
                    try {
                        // API 33 uses the executor overload and older levels take a Handler; both
                        // deliver callbacks on the main thread.
                        if (Build.VERSION.SDK_INT >= 33) {
                            cdm.associate(request, activity.getMainExecutor(), callback);
                        } else {
                            cdm.associate(request, callback, new Handler(Looper.getMainLooper()));
                        }
                    } catch (Exception e) {
                        String err = e.getMessage();
                        completePending(MapBuilder.mapOf(
                                new Pair("ok", Boolean.FALSE),
                                new Pair("motivo", err != null ? err : "fallo")));
                    }
                } else {
                    result.success(MapBuilder.mapOf(new Pair("ok", Boolean.FALSE), new Pair("motivo", "no_soportado")));
                }
                return;
            }
            case "desvincular": {
                number = (Number) call.getValue("vehiculo_id");
                // A missing id becomes 0, and unlinkVehicle then changes nothing unless a link has
                // id 0; the reply is always the fresh status.
                unlinkVehicle((number != null ? number : 0).longValue());
                result.success(buildStatus());
                return;
            }
            // Moves everything recorded for vehiculo_id to the id in "a"; a target of 0 or less
            // drops the origin instead. Example: vehiculo_id 7 with a 9 moves 7's link and queued
            // segments to 9.
            case "reasignar": {
                number = (Number) call.getValue("vehiculo_id");
                long vehiculoId = (number != null ? number : 0).longValue();
                number = (Number) call.getValue("a");
                long nuevoId = (number != null ? number : 0).longValue();
                String placa = (String) call.getValue("placa");
                if (placa == null) placa = "";
                // A non-positive origin, or one equal to the target, is a no-op that still answers
                // with the status.
                if (vehiculoId > 0 && vehiculoId != nuevoId) {
                    // Measurement of the origin is stopped before its records move.
                    if (KmStorage.getMeasuredVehicleId(activity) == vehiculoId) {
                        activity.stopService(new Intent(activity, KmMedicionService.class));
                    }
                    // If the target already has its own link, the origin is fully unlinked, with
                    // its device disassociated and presence observation stopped. Otherwise the
                    // origin entry is kept so its device data can be copied below.
                    if (nuevoId > 0) {
                        List<VehicleEntry> vinculos = KmStorage.loadVinculos(activity);
                        boolean destinoVinculado = false;
                        if (!vinculos.isEmpty()) {
                            for (VehicleEntry v : vinculos) {
                                if (v.vehicleId == nuevoId) { destinoVinculado = true; break; }
                            }
                        }
                        // El destino ya tiene su propio vínculo: se descarta el del origen.
                        if (destinoVinculado) {
                            unlinkVehicle(vehiculoId);
                        }
                    } else {
                        // With no target, the origin is unlinked completely.
                        unlinkVehicle(vehiculoId);
                    }
                    // The read-modify-write of links, queue and measured id runs under
                    // KmStorage.instance, serialising it with other holders of that lock.
                    synchronized (KmStorage.instance) {
                        if (vehiculoId > 0 && vehiculoId != nuevoId) {
                            // Reloaded inside the lock because unlinkVehicle above may already
                            // have removed the origin; v is then null and no copy is made.
                            Iterable<VehicleEntry> vinculos = KmStorage.loadVinculos(activity);
                            VehicleEntry v = null;
                            for (VehicleEntry candidate : vinculos) {
                                if (candidate.vehicleId == vehiculoId) { v = candidate; break; }
                            }
                            List<VehicleEntry> sinOrigen = new ArrayList<>();
                            for (VehicleEntry candidate : vinculos) {
                                if (candidate.vehicleId != vehiculoId) sinOrigen.add(candidate);
                            }
                            List<VehicleEntry> restoVinculos = sinOrigen;
                            // A copy is added only when the origin entry still exists and no
                            // remaining link already uses nuevoId, so the target never ends up
                            // with two links.
                            if (nuevoId > 0 && v != null) {
                                boolean nuevoYaVinculado = false;
                                if (!restoVinculos.isEmpty()) {
                                    for (VehicleEntry candidate : restoVinculos) {
                                        if (candidate.vehicleId == nuevoId) {
                                            nuevoYaVinculado = true;
                                            break;
                                        }
                                    }
                                }
                                if (!nuevoYaVinculado) {
                                    // A blank new plate keeps the origin's plate. Address, name
                                    // and associationId always carry over, so the same paired
                                    // device now serves nuevoId.
                                    String placaFinal = StringsKt.isBlank(placa) ? v.plate : placa;
                                    restoVinculos = ListUtils.plus(
                                            new VehicleEntry(
                                                    nuevoId,
                                                    placaFinal,
                                                    v.address,
                                                    v.name,
                                                    v.associationId
                                            ),
                                            restoVinculos
                                    );
                                }
                            }

                            Iterable<KmSegment> cola = KmStorage.loadQueue(activity);
                            List<KmSegment> nuevaCola;
                            // Example: with origin 7 and target 9, a queued segment for 7 becomes
                            // one for 9 with the same label, km and times; other vehicles'
                            // segments pass unchanged.
                            if (nuevoId > 0) {
                                ArrayList<KmSegment> tmp = new ArrayList<>(CollectionUtils.sizeOrDefault(cola));
                                for (KmSegment s : cola) {
                                    if (s.vehiculoId == vehiculoId) {
                                        tmp.add(new KmSegment(nuevoId, s.idem, s.km, s.desde, s.hasta));
                                    } else {
                                        tmp.add(s);
                                    }
                                }
                                nuevaCola = tmp;
                            } else {
                                // Without a target, the origin's queued segments are discarded.
                                List<KmSegment> filtrada = new ArrayList<>();
                                for (KmSegment s : cola) {
                                    if (s.vehiculoId != vehiculoId) filtrada.add(s);
                                }
                                nuevaCola = filtrada;
                            }

                            SharedPreferences prefs = activity.getSharedPreferences("easypay_km", Context.MODE_PRIVATE);
                            // Both keys go through one editor and one apply, so links and queue
                            // are written together; apply commits asynchronously.
                            SharedPreferences.Editor editor = prefs.edit()
                                    .putString("vinculos", KmStorage.serializeVinculos(restoVinculos))
                                    .putString("cola", KmStorage.serializeQueue(nuevaCola));
                            // If the origin was the measured vehicle, the marker moves to nuevoId,
                            // or becomes 0 when there is no target.
                            if (KmStorage.getMeasuredVehicleId(activity) == vehiculoId) {
                                editor.putLong("midiendo", nuevoId > 0 ? nuevoId : 0);
                            }
                            editor.apply();
                        }
                    }

                    Context appContext = activity.getApplicationContext();
                    // Queued only after the rewrite, and only when the origin check at the top
                    // passed.
                    executor.execute(new ServiceTask(this, appContext, 3));
                }
                result.success(buildStatus());
                return;
            }
            case "permisoAvisos": {
                Context context = activity;
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 33 && context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQ_NOTIF);
                    }
                }
                // The dialog above is only requested; the reply is built right away, so "ok"
                // reflects the state before the user answers. Below API 33 the permission counts
                // as granted.
                boolean granted = Build.VERSION.SDK_INT < 33 || activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
                result.success(Collections.singletonMap("ok", granted));
                return;
            }
            case "permisos": {
                // An open "permisos" reply is answered with the current status before the new call
                // takes its place.
                ResultCallback previo = permissionResult;
                if (previo != null) previo.success(buildStatus());
                permissionResult = result;
                Context context = activity;
                List<String> permisos = new ArrayList<>();
                // Background location is queued only when fine location is already granted. When
                // fine is missing, only fine is queued, and requestNextPermission adds background
                // once fine is granted.
                if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    permisos.add(Manifest.permission.ACCESS_FINE_LOCATION);
                } else if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || (Build.VERSION.SDK_INT >= 29 && context.checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                    permisos.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                }
                int sdk = Build.VERSION.SDK_INT;
                // Bluetooth connect is queued from API 31 and notifications from API 33; lower
                // levels have no such runtime permission to request.
                if (sdk >= 31 && context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    permisos.add(Manifest.permission.BLUETOOTH_CONNECT);
                }
                if (sdk >= 33 && context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    permisos.add(Manifest.permission.POST_NOTIFICATIONS);
                }
                // A fresh queue and index restart the sequence; if nothing is queued, the first
                // step replies at once.
                permissionQueue = permisos;
                permissionIndex = 0;
                requestNextPermission();
                return;
            }
            default:
                // Unknown method names are reported as not implemented.
                result.notImplemented();
                return;
        }
    }

    /**
     * Removes the link for vehiculoId and releases its device. It rewrites the stored links
     * without it, stops the measuring service if that vehicle is being measured, stops presence
     * observation and disassociates. Nothing happens when no link has that id.
     */
    public void unlinkVehicle(long vehiculoId) {
        Activity activity = this.activity;
        Iterable<VehicleEntry> vinculos = KmStorage.loadVinculos(activity);

        VehicleEntry removido = null;
        for (VehicleEntry v : vinculos) {
            if (v.vehicleId == vehiculoId) { removido = v; break; }
        }
        VehicleEntry v = removido;
        if (v != null) {
            SharedPreferences prefs = activity.getSharedPreferences("easypay_km", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            List<VehicleEntry> resto = new ArrayList<>(CollectionUtils.sizeOrDefault(vinculos));
            boolean removedFirst = false;
            for (VehicleEntry item : vinculos) {

                boolean keep = true;
                // Only the first entry equal to the matched one is dropped; any duplicates after
                // it stay stored.
                if (!removedFirst && Objects.equals(item, v)) {
                    removedFirst = true;
                    keep = false;
                }
                if (keep) {
                    resto.add(item);
                }
            }
            editor.putString("vinculos", KmStorage.serializeVinculos(resto)).apply();
        }
        if (v != null) {
            String address = v.address;
            SharedPreferences prefs = activity.getSharedPreferences("easypay_km", Context.MODE_PRIVATE);
            // Reads the measured-vehicle marker directly; the default 0 means no vehicle.
            long midiendo = prefs.getLong("midiendo", 0);
            if (midiendo == vehiculoId) {
                activity.stopService(new Intent(activity, KmMedicionService.class));
            }
            setPresenceObserving(address, false);
            Object systemService = activity.getSystemService("companiondevice");
            CompanionDeviceManager cdm = systemService instanceof CompanionDeviceManager ? (CompanionDeviceManager) systemService : null;
            if (cdm != null) {
                try {
                    // From API 33, a non-negative associationId disassociates by id; otherwise the
                    // device address is used.
                    if (Build.VERSION.SDK_INT >= 33 && v.associationId >= 0) {
                        cdm.disassociate(v.associationId);
                    } else {
                        cdm.disassociate(address);
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Assembles the status map returned by most calls from platform features, stored links, the
     * measured vehicle, queue size and permission checks; it changes no state.
     */
    public Map buildStatus() {
        // "soportado" needs both API 26 and the companion device setup feature.
        boolean soportado = Build.VERSION.SDK_INT >= 26 && activity.getPackageManager()
                .hasSystemFeature("android.software.companion_device_setup");
        Iterable<VehicleEntry> iterable = KmStorage.loadVinculos(activity);
        ArrayList lista = new ArrayList(CollectionUtils.sizeOrDefault(iterable));
        for (VehicleEntry item : iterable) {
            // Each link is exposed as id, plate and name only; address and association id stay
            // internal.
            lista.add(MapBuilder.mapOf(
                    new Pair("vehiculo_id", item.vehicleId),
                    new Pair("placa", item.plate),
                    new Pair("nombre", item.name)));
        }
        List<Map<String, Object>> vinculosList = (List<Map<String, Object>>) lista;
        long midiendo = KmStorage.getMeasuredVehicleId(activity);
        int pendientes = KmStorage.loadQueue(activity).size();
        // Three levels: "no" without fine location, "en_uso" with fine but without background on
        // API 29+, and "siempre" otherwise. Example: API 28 with fine granted gives "siempre",
        // since no separate background permission is checked there.
        String ubicacion = activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                ? "no"
                : (Build.VERSION.SDK_INT >= 29 && activity.checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        != PackageManager.PERMISSION_GRANTED)
                ? "en_uso"
                : "siempre";
        // Below API 31 bluetooth counts as granted, and below API 33 notifications do.
        return MapBuilder.mapOf(
                new Pair("soportado", soportado),
                new Pair("vinculos", vinculosList),
                new Pair("midiendo", midiendo),
                new Pair("pendientes", pendientes),
                new Pair("ubicacion", ubicacion),
                new Pair("bluetooth",
                        Build.VERSION.SDK_INT < 31
                                || activity.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT)
                                == PackageManager.PERMISSION_GRANTED),
                new Pair("notificaciones",
                        Build.VERSION.SDK_INT < 33
                                || activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                                == PackageManager.PERMISSION_GRANTED));
    }

    /**
     * Does nothing below API 31 or without the service, and swallows errors so callers such as
     * unlinkVehicle carry on.
     */
    public void setPresenceObserving(String address, boolean start) {
        if (Build.VERSION.SDK_INT < 31) return;
        Object systemService = activity.getSystemService("companiondevice");
        CompanionDeviceManager cdm = systemService instanceof CompanionDeviceManager ? (CompanionDeviceManager) systemService : null;
        if (cdm == null) return;
        try {
            if (start) {
                cdm.startObservingDevicePresence(address);
            } else {
                cdm.stopObservingDevicePresence(address);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Steps through permissionQueue. Already-granted entries are skipped by recursion, and the
     * first missing one is requested before the method returns. When the index passes the end, the
     * open reply gets the status. The queue advances only when this method is called again.
     */
    public void requestNextPermission() {
        if (permissionIndex == 1) {
            // Tras conceder la ubicación precisa, se pide la de segundo plano a continuación.
            List<?> pq = (List<?>) permissionQueue;
            // Applies only when fine location was the first queued entry. The queue becomes fine,
            // background, then the rest, so index 1 now points at background. Example: [FINE, BT]
            // becomes [FINE, BACKGROUND, BT].
            if (Objects.equals(kotlin.collections.CollectionsKt.first(pq), Manifest.permission.ACCESS_FINE_LOCATION)) {
                boolean fineGranted = activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                boolean needBackground = activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || (Build.VERSION.SDK_INT >= 29
                        && activity.checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED);
                // needBackground alone also holds when fine is denied; requiring fineGranted keeps
                // background from being asked for without fine.
                if (fineGranted && needBackground) {
                    String[] newPerms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
                    permissionQueue = ListUtils.concat(ArrayUtils.asList(newPerms), kotlin.collections.CollectionsKt.drop(pq, 1));
                }
            }
        }
        if (permissionIndex < ((List<?>) permissionQueue).size()) {
            List<?> pq2 = (List<?>) permissionQueue;
            String permiso = (String) pq2.get(permissionIndex++);
            // Recursion depth is bounded by the queue length, because each step consumes one
            // index.
            if (activity.checkSelfPermission(permiso) == PackageManager.PERMISSION_GRANTED) {
                requestNextPermission();
            } else {
                activity.requestPermissions(new String[]{permiso}, REQ_PERMISOS);
            }
        } else {
            ResultCallback response = permissionResult;
            if (response != null) response.success(buildStatus());
            // Cleared so a later call that reaches the end does not answer the same reply twice.
            permissionResult = null;
        }
    }

    /**
     * Answers the open association reply, if any, then clears it and the pending vehicle, so every
     * call after the first does nothing.
     */
    public void completePending(Map result) {
        ResultCallback response = associateResult;
        if (response != null) {
            response.success(result);
        }
        associateResult = null;
        pendingAssociation = null;
    }

    /**
     * Launches the chooser from the activity under REQ_ASOCIAR. A launch failure closes the open
     * association request with the exception message, or "fallo" when it has none.
     */
    public static void startIntentSender(CompanionPlugin plugin, IntentSender sender) {
        try {
            plugin.activity.startIntentSenderForResult(sender, REQ_ASOCIAR, null, 0, 0, 0);
        } catch (Exception e) {
            String err = e.getMessage();
            plugin.completePending(MapBuilder.mapOf(
                    new Pair("ok", Boolean.FALSE),
                    new Pair("motivo", err != null ? err : "fallo")));
        }
    }

}
