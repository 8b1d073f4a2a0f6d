/* Stand-in for the transport runtime's SynchronizationGuard.CriticalSection. */
package guard;

public interface CriticalSection {
    Object execute();
}
