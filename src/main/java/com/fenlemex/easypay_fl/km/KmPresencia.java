/*
 * Companion-device presence callbacks that start measurement when the associated device comes into
 * range and stop it when the device leaves, forwarding its MAC address to
 * MeasurementServiceControl.
 */
package com.fenlemex.easypay_fl.km;

import android.companion.AssociationInfo;
import android.companion.CompanionDeviceService;
import android.net.MacAddress;

import app.support.MeasurementServiceControl;

/** Reacciona a la aparición/desaparición del dispositivo asociado al vehículo. */
public final class KmPresencia extends CompanionDeviceService {

    /** Inicia la medición cuando aparece el dispositivo asociado. */
	public final void onDeviceAppeared(AssociationInfo associationInfo) {
        // A missing MAC in the AssociationInfo is forwarded as null rather than skipped.
        MacAddress mac = associationInfo.getDeviceMacAddress();
        MeasurementServiceControl.startMeasuring(this, mac != null ? mac.toString() : null);
    }

    /** Detiene la medición cuando desaparece el dispositivo asociado. */
	public final void onDeviceDisappeared(AssociationInfo associationInfo) {
        MacAddress mac = associationInfo.getDeviceMacAddress();
        MeasurementServiceControl.stopMeasuring(this, mac != null ? mac.toString() : null);
    }

    /** Inicia la medición para la dirección {@code macAddress}. */
    @Override
    @SuppressWarnings(value={"deprecation"})

    public final void onDeviceAppeared(String macAddress) {
        // The String overloads forward the address exactly as received, with no case change or
        // null check.
        MeasurementServiceControl.startMeasuring(this, macAddress);
    }

    /** Detiene la medición para la dirección {@code macAddress}. */
    @Override
    @SuppressWarnings(value={"deprecation"})

    public final void onDeviceDisappeared(String macAddress) {
        MeasurementServiceControl.stopMeasuring(this, macAddress);
    }
}
