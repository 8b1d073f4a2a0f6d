/* One stored vehicle link (vehicle id, plate, device address, device name, association id). */
package app.km.sync;

import java.util.Objects;

public final class VehicleEntry {
    public final long vehicleId;
    public final String plate;
    public final String address;
    public final String name;
    public final int associationId;

    public VehicleEntry(long vehicleId, String plate, String address, String name, int associationId) {
        this.vehicleId = vehicleId;
        this.plate = plate;
        this.address = address;
        this.name = name;
        this.associationId = associationId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VehicleEntry)) return false;
        VehicleEntry v = (VehicleEntry) o;
        // All five fields take part in equality. The strings compare through Objects.equals, so
        // two nulls match. The comparison is case-sensitive, so aa:bb:cc:dd:ee:01 and
        // AA:BB:CC:DD:EE:01 give different entries.
        return vehicleId == v.vehicleId && associationId == v.associationId && Objects.equals(plate, v.plate)
                && Objects.equals(address, v.address) && Objects.equals(name, v.name);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields as equals, so equal entries always have equal hash codes
        // when used as map or set keys.
        return Objects.hash(vehicleId, plate, address, name, associationId);
    }
}
