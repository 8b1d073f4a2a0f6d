/* Companion association request builders and the maintenance notification channel (API 26+). */
package io.flutter.plugin.editing;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.companion.AssociationRequest;
import android.companion.BluetoothDeviceFilter;
import android.content.Context;

public abstract class KmBuilders {
    public static AssociationRequest.Builder newAssociationRequest() {
        return new AssociationRequest.Builder();
    }

    public static BluetoothDeviceFilter.Builder newBluetoothFilter() {
        return new BluetoothDeviceFilter.Builder();
    }

    public static AssociationRequest.Builder allowMultipleDevices(AssociationRequest.Builder builder) {
        // The chooser lists every device found, not just the first one.
        return builder.setSingleDevice(false);
    }

    /**
     * The channel id easypay_km_mant must match the one in maintenanceNotification. On API 26+ a
     * notification posted to a channel that was never created is not shown. IMPORTANCE_DEFAULT
     * plays sound but does not pop up.
     */
    public static NotificationChannel maintenanceChannel(String name) {
        return new NotificationChannel("easypay_km_mant", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static Notification.Builder maintenanceNotification(Context context) {
        // Binds the notification to the channel id only. The channel must already be registered
        // with NotificationManager, for example one built by maintenanceChannel.
        return new Notification.Builder(context, "easypay_km_mant");
    }
}
