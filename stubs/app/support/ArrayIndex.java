/* Stand-in for a media-codec helper (app.support.ArrayIndex.nearest): the listed value closest to the wanted one. */
package app.support;

public final class ArrayIndex {
    public static int nearest(int[] values, int wanted) {
        int best = values[0];
        for (int v : values) {
            if (Math.abs((long) v - wanted) < Math.abs((long) best - wanted)) best = v;
        }
        return best;
    }
}
