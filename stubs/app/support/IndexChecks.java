/* Stand-in for Guava's Preconditions.checkElementIndex. */
package app.support;

import java.util.Objects;

public final class IndexChecks {
    public static int checkElementIndex(int index, int size) {
        // A negative size throws IndexOutOfBoundsException here; Guava throws
        // IllegalArgumentException instead.
        return Objects.checkIndex(index, size);
    }
}
