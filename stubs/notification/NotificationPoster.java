/* Stand-in for NotificationManagerCompat: the system manager and the shared side-channel manager. */
package notification;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationPoster {
    public static final Object LOCK = new Object();
    public static SideChannelManager sideChannelManager;

    public final NotificationManager manager;

    public NotificationPoster(Context context) {
        this.manager = context.getSystemService(NotificationManager.class);
    }
}
