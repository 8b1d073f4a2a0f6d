/*
 * Pairs a station list with whether a location was available. Equality, hashing and text are all
 * by value.
 */
package app.torneno;

import java.util.List;

public final class AutoResult {

    /**
     * Declared as Object but always set from a List, which equals and hashCode cast back to a
     * list.
     */
    public final Object stations;

    public final boolean hasLocation;

    public AutoResult(List list, boolean z) {
        this.stations = list;
        this.hasLocation = z;
    }

	@Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof AutoResult)) {
                AutoResult r = (AutoResult) obj;
                return ((List<FuelStation>) stations).equals(r.stations) && hasLocation == r.hasLocation;
            }
            return false;
        }
        return true;
    }

	@Override
    public final int hashCode() {
        // Example: an empty list (hash 1) with hasLocation true gives 1*31 + 1231 = 1262.
        return Boolean.hashCode(hasLocation) + ((((List<FuelStation>) stations).hashCode()) * 31);
    }

	@Override
    public final String toString() {
        return "ResultadoAuto(estaciones=" + stations + ", conUbicacion=" + hasLocation + ")";
    }

}
