/* Stand-in for a compiler-outlined call site (t.o0_2.b): marks an argument of an unexpected type; callers go on with null. */
package t;

public final class o0_2 {
    public static void b() {
    }
}
