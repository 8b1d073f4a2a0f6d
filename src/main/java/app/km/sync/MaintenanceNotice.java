/*
 * Immutable value holding one vehicle's odometer maintenance notice: its id, plate, next service
 * km and km remaining. Equality and hashing are field-wise, so two notices compare by content.
 */
package app.km.sync;

/**
 * Aviso de mantenimiento por odómetro: próximo kilometraje y km restantes.
 */
public final class MaintenanceNotice {
    public final long vehicleId;
    public final String plate;
    public final long nextKm;
    public final long remainingKm;

    /**
     * Parameter order differs from field order: plate comes last, after the two km values.
     */
    public MaintenanceNotice(long vehicleId, long nextKm, long remainingKm, String plate) {
        this.vehicleId = vehicleId;
        this.plate = plate;
        this.nextKm = nextKm;
        this.remainingKm = remainingKm;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MaintenanceNotice)) return false;
        MaintenanceNotice that = (MaintenanceNotice) o;
        // All four fields take part, and plate is dereferenced, so equals and hashCode both
        // require a non-null plate.
        return vehicleId == that.vehicleId && plate.equals(that.plate) && nextKm == that.nextKm && remainingKm == that.remainingKm;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(vehicleId);
        result = 31 * result + plate.hashCode();
        result = 31 * result + Long.hashCode(nextKm);
        result = 31 * result + Long.hashCode(remainingKm);
        return result;
    }

    @Override
    public String toString() {
        return "AvisoMant(vehiculoId=" + vehicleId + ", placa=" + plate + ", proximoKm=" + nextKm + ", faltan=" + remainingKm + ")";
    }
}
