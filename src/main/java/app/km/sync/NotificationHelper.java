/*
 * Static helpers that create or look up notification channels by fixed id, build notifications for
 * the KM measuring service, start foreground services, and set a few view and colour options. Each
 * helper is one platform call. The only coupling between them is the channel ids: each get and
 * create pair shares an id, so a lookup finds what creation registered.
 */
package app.km.sync;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorSpace;
import android.view.View;

import com.fenlemex.easypay_fl.km.KmMedicionService;

import widgets.AutofillTarget;

/**
 * Helpers de notificación (canal KM) y del resto de la app (Play Services,
 * fallback de Firebase, Geolocator).
 */
public abstract class NotificationHelper {
    public static Notification.Builder newNotificationBuilder(KmMedicionService context) {
        // The channel id matches createKmChannel, so that channel must be registered before a
        // notification built here can be shown.
        return new Notification.Builder(context, "easypay_km");
    }

    public static void makePrivateOnLockscreen(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }

    public static void startForegroundService(Context context, Intent intent) {
        // startForegroundService obliges the started service to call startForeground soon
        // afterwards, or the system stops it.
        context.startForegroundService(intent);
    }

    public static void enableAutofill(AutofillTarget autofill) {
        autofill.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    public static void noop() {}

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static NotificationChannel getPlayServicesChannel(NotificationManager manager) {
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createPlayServicesChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel getFallbackChannel(NotificationManager manager) {
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createFallbackChannel(String name) {
        return new NotificationChannel("fcm_fallback_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createLocationChannel(String name) {
        return new NotificationChannel("geolocator_channel_01", name, NotificationManager.IMPORTANCE_NONE);
    }

    /** Canal del servicio de medición KM (importancia baja). */
    public static NotificationChannel createKmChannel(String name) {
        // Uses the same id as newNotificationBuilder, which ties the service's notifications to
        // this channel.
        return new NotificationChannel("easypay_km", name, NotificationManager.IMPORTANCE_LOW);
    }
}
