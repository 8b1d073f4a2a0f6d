/* Stand-in for AndroidX's FragmentManager: its parent fragment, host and lifecycle dispatcher. */
package fragments;

import app.dispatch.EventDispatcher;

public class FragmentHost {
    public ScreenFragment parent;
    public HostCallback hostCallback = new HostCallback();
    public final EventDispatcher lifecycleDispatcher = new EventDispatcher(this);
}
