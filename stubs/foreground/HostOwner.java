/* Stand-in for the owner (activity) a fragment host callback belongs to. */
package foreground;

public class HostOwner {
}
