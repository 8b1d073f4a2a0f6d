/* Stand-in for the client-health LogEventDropped.Reason (the name keeps the library's spelling). */
package health;

public enum DropReason {
    INVALID_PAYLOD
}
