/* Stand-in for AndroidX's Fragment: the manager it is attached to. */
package fragments;

public class ScreenFragment {
    public FragmentHost fragmentManager;

    public FragmentHost getFragmentManager() {
        return fragmentManager;
    }
}
