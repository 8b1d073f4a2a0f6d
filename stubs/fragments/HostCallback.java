/* Stand-in for AndroidX's FragmentHostCallback: the owner it hosts fragments for. */
package fragments;

import foreground.HostOwner;

public class HostCallback {
    public HostOwner owner;
}
