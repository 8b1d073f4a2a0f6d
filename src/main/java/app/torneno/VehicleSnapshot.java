/*
 * Immutable holder that pairs a raw vehicle list with one vehicle id; the list reference is stored
 * as given.
 */
package app.torneno;

import java.util.ArrayList;

/** Lista de vehículos junto a un id de vehículo. */
public final class VehicleSnapshot {
    public final ArrayList vehicles;
    public final long vehicleId;

    public VehicleSnapshot(ArrayList vehicles, long vehicleId) {
        this.vehicles = vehicles;
        this.vehicleId = vehicleId;
    }
}
