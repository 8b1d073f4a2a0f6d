/* Stand-in for Kotlin/AndroidX failure helpers (also read as checks.PermissionMonitor, e6.c_2,
   errors/app.util/app.errors.ErrorUtils): each throws the exception its name says. */
package checks;

public final class Failures {
    public static void invalid(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) sb.append(p);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void illegalState(Object message) {
        throw new IllegalStateException(String.valueOf(message));
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
