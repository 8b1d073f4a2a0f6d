/* Stand-in for NotificationManagerCompat's side-channel manager: a handler thread queuing the tasks. */
package notification;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SideChannelManager {
    public final Context context;
    public final List<SideChannelTask> queue = new CopyOnWriteArrayList<>();
    public final Handler handler;

    public SideChannelManager(Context context) {
        this.context = context;
        HandlerThread thread = new HandlerThread("NotificationManagerCompat");
        thread.start();
        // Messages only append their task here, while the real manager delivers tasks to bound
        // services.
        this.handler = new Handler(thread.getLooper(), msg -> queue.add((SideChannelTask) msg.obj));
    }
}
