/* Stand-in for androidx.core's Preconditions. */
package imaging;

import java.util.Objects;

public final class Checks {
    public static void checkState(boolean state, boolean expected) {
        if (state != expected) {
            throw new IllegalStateException();
        }
    }

    public static Object checkNotNull(Object value) {
        return Objects.requireNonNull(value);
    }
}
