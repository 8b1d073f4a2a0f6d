/* Comparator bundle; kind 1 orders fuel stations by distance, nearest first. */
package shared;

import app.torneno.FuelStation;

import java.util.Comparator;

public final class IndexedComparator implements Comparator {
    public final int kind;

    public IndexedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        // Only kind 1 (by distance) is used.
        return Double.compare(((FuelStation) a).distanceKm, ((FuelStation) b).distanceKm);
    }
}
