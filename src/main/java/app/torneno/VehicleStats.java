/*
 * Immutable summary for the km screen: fuel efficiency, its unit, the next km mark and the km
 * still left. DeferredTask kind 1 stores it on KmScreen, and it is compared and hashed on all four
 * fields.
 */
package app.torneno;

import java.util.Objects;

/** Datos del auto: rendimiento, unidad, próximo km y cuánto falta. */
public final class VehicleStats {
    public final Double kmPerLiter;
    public final String unit;
    public final Long nextKm;    // null = sin dato
    /**
     * This is a primitive, so it always has a value even when nextKm is null.
     */
    public final long remainingKm;

    public VehicleStats(Double kmPerLiter, String unit, Long nextKm, long remainingKm) {
        this.kmPerLiter = kmPerLiter; this.unit = unit;
        this.nextKm = nextKm; this.remainingKm = remainingKm;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VehicleStats) {
                VehicleStats other = (VehicleStats) o;
                // kmPerLiter and nextKm may be null and are compared through Objects.equals.
                // unit must be non-null.
                if (Objects.equals(kmPerLiter, other.kmPerLiter) && unit.equals(other.unit)
                        && Objects.equals(nextKm, other.nextKm) && remainingKm == other.remainingKm) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Null optionals hash as 0, which keeps the hash consistent with equals.
        int result = (kmPerLiter == null ? 0 : kmPerLiter.hashCode()) * 31;
        result = (unit.hashCode() + result) * 31;
        result = (result + (nextKm != null ? nextKm.hashCode() : 0)) * 31;
        return Long.hashCode(remainingKm) + result;
    }

    @Override
    public final String toString() {
        return "MiAutoDatos(kmL=" + kmPerLiter + ", unidad=" + unit + ", proximoKm=" + nextKm
                + ", faltan=" + remainingKm + ")";
    }
}
