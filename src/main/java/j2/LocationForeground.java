/* API 29+ foreground start: the app's notification id (4821) and the location service type. */
package j2;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

public class LocationForeground {
    public static void start(Service service, Notification notification) {
        service.startForeground(4821, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
    }
}
