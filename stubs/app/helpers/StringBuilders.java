/* Stand-in for a Kotlin toString helper (app.helpers.StringBuilders): appends two parts and ends the builder. */
package app.helpers;

public final class StringBuilders {
    public static String append(StringBuilder sb, Object value, String end) {
        return sb.append(value).append(end).toString();
    }
}
