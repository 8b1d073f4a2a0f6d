/* Stand-in for locking.PermitLock, the lock VehicleTracker creates: a semaphore with the given permits. */
package locking;

import java.util.concurrent.Semaphore;

public class PermitLock extends Semaphore implements locks.SerialLock {
    public PermitLock(int permits) {
        super(permits);
    }
}
