/* Stand-in for Kotlin's Intrinsics.areEqual (also read as e9.i_2.a, objects/lang.ObjectUtils): null-safe equals. */
package app.lang;

public final class ObjectUtils {
    public static boolean equal(Object a, Object b) {
        return kotlin.jvm.internal.Intrinsics.areEqual(a, b);
    }
}
