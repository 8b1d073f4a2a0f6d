/* Stand-in for Kotlin's StringsKt (m9.i_2): the members with no fuller name; hands on kotlin.text. */
package m9;

public final class i_2 {
    public static boolean c(CharSequence s, CharSequence other) {
        return kotlin.text.StringsKt.contains(s, other, false);
    }

    public static String h(String s, CharSequence prefix) {
        return kotlin.text.StringsKt.removePrefix(s, prefix);
    }
}
