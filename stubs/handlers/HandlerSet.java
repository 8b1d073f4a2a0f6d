/* Stand-in (stubs/) for handlers.HandlerSet, outside code the bundled library calls: called members only. */
package handlers;

public class HandlerSet {
}
