/* Stand-in for a bundled library's static set-up call run by a constructor; the stand-in has nothing to set up. */
package k5;

public final class ra {
    public static void a() {
    }
}
