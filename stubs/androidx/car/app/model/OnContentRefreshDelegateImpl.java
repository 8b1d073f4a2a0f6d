/* Stand-in for the Car App Library's OnContentRefreshDelegateImpl: the listener a map template
   offers the host for content refresh. */
package androidx.car.app.model;

public final class OnContentRefreshDelegateImpl {
    public final e0_2 listener;

    private OnContentRefreshDelegateImpl(e0_2 listener) {
        this.listener = listener;
    }

    public static OnContentRefreshDelegateImpl create(e0_2 listener) {
        return new OnContentRefreshDelegateImpl(listener);
    }
}
