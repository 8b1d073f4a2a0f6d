/* Stand-in for NotificationManagerCompat's side-channel notify task. */
package notification;

import android.app.Notification;

/**
 * Unlike NotificationManagerCompat's notify task, carries no tag.
 */
public class SideChannelTask {
    public final String packageName;
    public final int id;
    public final Notification notification;

    public SideChannelTask(String packageName, int id, Notification notification) {
        this.packageName = packageName;
        this.id = id;
        this.notification = notification;
    }
}
