/*
 * Mutable per-vehicle tracking record whose public fields are shared with callers; each instance
 * carries its own lock object.
 */
package app.km.sync;

/**
 * Estado mutable del seguimiento de un vehículo, con su propio candado.
 */
public final class VehicleTracker {
    public final long vehicleId;
    public final locks.SerialLock lock = new locking.PermitLock(2);
    public GpsPoint lastPoint;
    public double distance;
    public long startedAt;
    public long lastTime;

    public VehicleTracker(long vehicleId) {
        this.vehicleId = vehicleId;
    }
}
