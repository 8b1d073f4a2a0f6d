/* Stand-in for a bundled library's static set-up call run by a constructor; the stand-in has nothing to set up. */
package app.support;

public final class cg {
    public static void a() {
    }
}
