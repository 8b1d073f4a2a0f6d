/* Stand-in for Play services' TaskExecutors (s5.l_2): a runs its work on the main looper. */
package s5;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class l_2 {
    public static final Executor a = r -> new Handler(Looper.getMainLooper()).post(r);
}
