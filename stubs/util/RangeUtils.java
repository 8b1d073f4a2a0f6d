/* Stand-in for Kotlin's RangesKt.until (also read as app.support.ja.b): start inclusive, end exclusive. */
package util;

import ranges.IntRange;

public final class RangeUtils {
    public static IntRange until(int start, int end) {
        return new IntRange(start, end - 1);
    }
}
