/*
 * Fuel order for the station detail (kind 2): fuels of the family the prices screen had chosen
 * (the detail screen's resultado) first, then in StationParser.FUEL_TYPES order, unknown last.
 */
package c1;

import app.torneno.FuelAuto;
import app.torneno.StationDetailScreen;
import app.torneno.StationParser;

import java.util.Comparator;

public final class FuelOrder implements Comparator {
    public final int kind;
    public final Object owner;

    public FuelOrder(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final int compare(Object a, Object b) {
        return Integer.compare(rank((FuelAuto) a), rank((FuelAuto) b));
    }

    private int rank(FuelAuto fuel) {
        if (fuel.familia.equals(((StationDetailScreen) owner).resultado)) return -1;
        int i = StationParser.FUEL_TYPES.indexOf(fuel.familia);
        return i < 0 ? StationParser.FUEL_TYPES.size() : i;
    }
}
