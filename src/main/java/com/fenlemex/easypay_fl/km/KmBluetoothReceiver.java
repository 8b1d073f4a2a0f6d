/*
 * Turns Bluetooth ACL connect and disconnect broadcasts into start and stop calls to
 * MeasurementServiceControl, passing along the device's MAC address.
 */
package com.fenlemex.easypay_fl.km;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import compat.BluetoothIntents;

import app.support.MeasurementServiceControl;

import p8.h_2;

/** <em>BroadcastReceiver</em> de <em>ACTION_ACL_CONNECTED / ACL_DISCONNECTED</em> de
 * un dispositivo Bluetooth: inicia o detiene la medición de km. */
public final class KmBluetoothReceiver extends BroadcastReceiver {

    /**
     * Recibe el broadcast con la dirección {@code mac} del
     * {@link android.bluetooth.BluetoothDevice} conectado o desconectado.
     */
    @Override
	public final void onReceive(Context context, Intent intent) {
        BluetoothDevice device;
		// API 33+ reads the device extra through BluetoothIntents; older versions use the untyped
		// getParcelableExtra.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			device = (BluetoothDevice) BluetoothIntents.getDeviceExtra(intent);
		} else {
			device = intent.getParcelableExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE);
		}
        Object address;
		if (device != null) {
			// Any exception from getAddress becomes an h_2 value, which is then treated as no
			// address; a null MAC is still passed on.
			try {
				address = device.getAddress();
			} catch (Throwable th) {
				address = new h_2(th);
			}
		} else {
			address = null;
		}

        String macAddress = (String) (address instanceof h_2 ? null : address);

        String action = intent.getAction();
        if (action != null) {
			// The hash codes only pre-select a branch; equals() confirms the exact action string,
			// and any other action is ignored.
			if (action.hashCode() != -301431627) {
				if (action.hashCode() == 1821585647 && action.equals(
						"android.bluetooth.device.action.ACL_DISCONNECTED")) {
					MeasurementServiceControl.stopMeasuring(context, macAddress);
				}
			} else if (action.equals("android.bluetooth.device.action.ACL_CONNECTED")) {
				MeasurementServiceControl.startMeasuring(context, macAddress);
			}
		}
	}
}
