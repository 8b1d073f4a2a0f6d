/*
 * Orders two Comparables with null before any value; identical references, including two nulls,
 * compare equal.
 */
package app.support;

public abstract class NullableComparator {
    public static int compareNullable(Comparable start, Comparable end) {
        if (start == end){return 0;}
        if (start == null){return -1;}
        if (end == null){return 1;}
        return start.compareTo(end);
    }
}
