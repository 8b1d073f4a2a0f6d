/* Stand-in for Kotlin's CloseableKt.closeFinally (b_2.a): closes, keeping the first failure. */
package android.support.v4.media.session;

import java.io.Closeable;

public final class b_2 {
    public static void a(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
