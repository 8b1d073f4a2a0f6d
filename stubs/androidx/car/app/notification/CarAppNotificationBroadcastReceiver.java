/* Stand-in for the Car App Library's CarAppNotificationBroadcastReceiver; callers only read a to
   load the class. */
package androidx.car.app.notification;

public final class CarAppNotificationBroadcastReceiver {
    public static int a;
}
