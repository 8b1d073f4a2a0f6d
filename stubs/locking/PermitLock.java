/* Stand-in for kotlinx.coroutines' sync lock implementation (behind locks.SerialLock), the lock
   VehicleTracker creates; nothing acquires it. */
package locking;

public class PermitLock implements locks.SerialLock {
    public PermitLock(int permits) {
    }
}
