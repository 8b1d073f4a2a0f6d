/* Stand-in for Kotlin's ContinuationInterceptor.Key (t8.d_2.W). */
package t8;

public final class d_2 {
    public static final d_2 W = new d_2();
}
