/* Stand-in for the lock type VehicleTracker holds (locks.SerialLock). */
package locks;

public interface SerialLock {
}
