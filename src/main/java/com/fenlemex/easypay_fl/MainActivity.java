/*
 * Hosts the Flutter UI, wires two method channels to native handlers, and finishes the
 * device-association flow that CompanionPlugin starts. a() runs when the engine is configured: it
 * registers plugins, creates the CompanionPlugin and keeps it in kmPlugin. Later,
 * onActivityResult reads the plugin's pendingAssociation, builds a VehicleEntry from the chosen
 * device, rewrites the stored links and answers the pending call. onRequestPermissionsResult lets
 * the plugin move on to its next permission request. Both callbacks skip the plugin logic until
 * a() has set kmPlugin.
 */
package com.fenlemex.easypay_fl;

import plugin.registry.PluginRegistrant;

import android.bluetooth.BluetoothDevice;
import android.companion.AssociationInfo;
import android.content.Context;
import android.content.Intent;
import android.net.MacAddress;
import android.os.Build;

import c8.i_2;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import k.j;

import app.km.sync.CompanionPlugin;
import app.km.sync.CompatIntents;
import app.km.sync.KmStorage;
import app.km.sync.OcrImageHandler;
import app.km.sync.VehicleEntry;

import kotlin.Pair;
import p8.h_2;

import collections.MapBuilder;

import r7.m_2;
import r7.n_2;

import engine.FlutterEngineHost;

/**
 * Activity que registra los canales nativos "easypay/km" y "easypay/odometro"
 * en el motor Flutter y entrega los resultados del selector de asociación de
 * dispositivos (CompanionDeviceManager).
 */
public final class MainActivity extends n_2 {

    /**
     * Null until a() runs, and replaced on every later a() call; while null, both result callbacks
     * skip the plugin logic.
     */
    public CompanionPlugin kmPlugin;

    @Override
    public final void a(FlutterEngineHost flutterEngine) {
        j messenger = flutterEngine.c;
        m_2 fm = this.w0;
        if (fm == null) {
            // When w0 is not yet assigned, the fragment is looked up by its tag so an existing
            // fragment is still found.
            fm = (m_2) o().D("flutter_fragment");
        }
        // Plugins are registered unless a fragment exists whose T0.g flag is true.
        if ((fm == null || !fm.T0.g)) {
            PluginRegistrant.registerPlugins(flutterEngine);
        }
        // A new plugin replaces any earlier one, so a pending association held by the old instance
        // is no longer reachable from onActivityResult.
        CompanionPlugin plugin = new CompanionPlugin(this);
        this.kmPlugin = plugin;
        new i_2((j2.i_2) messenger.b0, "easypay/km", 1).b(plugin);
        // Canal del odómetro.
        new i_2((j2.i_2) messenger.b0, "easypay/odometro", 1).b(
                new OcrImageHandler(Objects.requireNonNull(this.getApplicationContext())));
    }

    /**
     * Recibe el resultado del selector de dispositivo, guarda el vínculo con el
     * vehículo y responde a la llamada pendiente.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        CompanionPlugin plugin = this.kmPlugin;
        // Only request code 4822 is handled here; any other code, or a missing plugin, goes to the
        // superclass. A matching code with no pending association is ignored without a reply.
        if (plugin != null && requestCode == 4822) {
            Pair pending = plugin.pendingAssociation;
            if (pending != null) {
                long vehiculoId = ((Number) pending.getFirst()).longValue();
                String placa = (String) pending.getSecond();
                // A cancelled picker or a missing result Intent replies ok=false with motivo
                // 'cancelado'.
                if ((resultCode != RESULT_OK) || data == null) {
                    plugin.completePending(MapBuilder.mapOf(new Pair("ok", Boolean.FALSE), new Pair("motivo", "cancelado")));
                } else {
                    int apId = -1;
                    String mac = null;
                    String nombre = "";
                    // On API 33+ the result carries an AssociationInfo, which supplies the MAC,
                    // display name and association id; apId stays -1 when it is absent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        AssociationInfo association = (AssociationInfo) CompatIntents.associationExtra(data, AssociationInfo.class);
                        if (association != null) {
                            MacAddress macAddress = association.getDeviceMacAddress();
                            mac = (macAddress != null) ? macAddress.toString() : null;
                            CharSequence displayName = association.getDisplayName();
                            nombre = (displayName != null) ? displayName.toString() : "";
                            apId = association.getId();
                        }
                    }
                    // Also reached on API 33+ when the AssociationInfo was absent or had no MAC
                    // address.
                    if (mac == null) {
                        // Pre-33: CompanionDeviceManager entrega un
                        // BluetoothDevice en el extra DEVICE. (En 33+ el
                        // camino típico ya resolvió por AssociationInfo arriba.)
                        BluetoothDevice device = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ? (BluetoothDevice) CompatIntents.deviceExtra(data) : (BluetoothDevice) data.getParcelableExtra("android.companion.extra.DEVICE");
                        Object address;
                        // An exception from getAddress is captured as an h_2 instance, which the
                        // next cast turns into a missing address.
                        try {
                            address = device != null ? device.getAddress() : null;
                        } catch (Throwable th) {
                            address = new h_2(th);
                        }
                        mac = (String) (address instanceof h_2 ? null : address);
                        // The Bluetooth device name is used only when no display name came from
                        // the AssociationInfo; a null or failing getName leaves the name empty.
                        boolean l = nombre.length() == 0;
                        String str = nombre;
                        if (l) {
                            Object deviceName;
                            try {
                                deviceName = device != null ? device.getName() : null;
                            } catch (Throwable th2) {
                                deviceName = new h_2(th2);
                            }
                            str = (String) (deviceName instanceof h_2 ? null : deviceName);
                            nombre = str != null ? str : "";
                        } else {
                            nombre = str;
                        }
                    }
                    // An absent or empty MAC replies ok=false with motivo 'sin_dispositivo' and
                    // stores nothing.
                    if (mac == null || mac.length() == 0) {
                        plugin.completePending(MapBuilder.mapOf(new Pair("ok", Boolean.FALSE), new Pair("motivo", "sin_dispositivo")));
                    } else {
                        Context context = plugin.activity;
                        // The stored MAC is upper-cased with Locale.ROOT so it does not depend on
                        // the device locale, e.g. 'ab:cd' becomes 'AB:CD'.
                        String macNorm = mac.toUpperCase(Locale.ROOT);
                        // deviceId falls back to the upper-cased MAC when no name was found.
                        String deviceId = nombre.length() == 0 ? mac.toUpperCase(Locale.ROOT) : nombre;
                        VehicleEntry entry = new VehicleEntry(vehiculoId, placa, macNorm, deviceId, apId);
                        Iterable nuevos = KmStorage.loadVinculos(context);
                        ArrayList filtrados = new ArrayList();
                        // Stored links for the same vehicle are dropped, and so are links to the
                        // same MAC (case-insensitive) for other vehicles. Relinking therefore
                        // replaces the old entry, and a device is not left attached to two
                        // vehicles.
                        for (Object vinculo : nuevos) {
                            VehicleEntry vinculo2 = (VehicleEntry) vinculo;
                            if (vinculo2.vehicleId != entry.vehicleId) {
                                if (vinculo2.address.equalsIgnoreCase(entry.address)) {
                                    continue;
                                } else {
                                    filtrados.add(vinculo);
                                }
                            }
                        }
                        // The surviving links are passed with the new entry to collections.ListUtils.plus and written
                        // to 'vinculos' in the 'easypay_km' preferences; apply() saves
                        // asynchronously.
                        context.getSharedPreferences("easypay_km", Context.MODE_PRIVATE).edit().putString("vinculos", KmStorage.serializeVinculos(collections.ListUtils.plus(entry, filtrados))).apply();
                        // Presence observation is enabled with the MAC as received, not the
                        // upper-cased form.
                        plugin.setPresenceObserving(mac, true);
                        Pair[] pairArr = new Pair[2];
                        pairArr[0] = new Pair("ok", Boolean.TRUE);
                        String str2 = nombre;
                        // The reply's nombre uses the same fallback to the upper-cased MAC as
                        // deviceId.
                        if (nombre.length() == 0) {
                            str2 = mac.toUpperCase(Locale.ROOT);
                        }
                        pairArr[1] = new Pair("nombre", str2);
                        plugin.completePending(MapBuilder.mapOf(pairArr));
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Continúa con la siguiente solicitud de permisos de medición. */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CompanionPlugin plugin = this.kmPlugin;
        // Request code 4823 marks the plugin's own permission requests; each result triggers the
        // next request, whether or not the permission was granted.
        if (plugin != null && requestCode == 4823) {
            plugin.requestNextPermission();
        }
    }

}
