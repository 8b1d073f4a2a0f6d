/*
 * Stand-in for Play services' Task implementation (s5.q_2): settles once with a result or an
 * exception and calls its success / failure listeners, also those added after it settled.
 */
package s5;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import tasks.FailureListener;

public class q_2 extends j {
    private boolean complete;
    private Object result;
    private Exception exception;
    private final ArrayList<Runnable> listeners = new ArrayList<>();

    /** Success listener run on executor. */
    public final void d(Executor executor, SuccessListener listener) {
        listen(() -> {
            if (exception == null) {
                executor.execute(() -> listener.onSuccess(result));
            }
        });
    }

    /** Failure listener run on the main thread. */
    public final void l(FailureListener listener) {
        listen(() -> {
            if (exception != null) {
                l_2.a.execute(() -> listener.onFailure(exception));
            }
        });
    }

    /** Sets the result unless already settled. */
    public final boolean r(Object value) {
        return settle(value, null);
    }

    final boolean settle(Object value, Exception e) {
        ArrayList<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = e;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    private void listen(Runnable listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        listener.run();
    }
}
