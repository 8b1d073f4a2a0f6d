/* Stand-in for a Kotlin string-concatenation helper (also read as t.w_2.l): a + sep + b. */
package app.helpers;

public final class TextJoiner {
    public static String join(String a, String sep, String b) {
        return a + sep + b;
    }
}
