/*
 * Settles a completion source from a Status. When the status's W is zero or below, the given
 * object is passed on; otherwise the value u4.v_2.l builds from the status is passed instead. The
 * two methods differ only in which members of the source receive these.
 */
package app.support;

import com.google.android.gms.common.api.Status;

public abstract class TaskCompletions {
    public static void completeTask(Status status, Object obj, s5.k_2 completionSource) {
        if (status.W <= 0) {
            completionSource.b(obj);
        } else {
            completionSource.a(u4.v_2.l(status));
        }
    }

    public static void completeTaskFromStatus(Status status, Object obj, s5.k_2 completionSource) {
        if (status.W <= 0) {
            completionSource.a.r(obj);
        } else {
            completionSource.c(u4.v_2.l(status));
        }
    }
}
