/* Stand-in for the Car App Library's OnSelectedDelegateImpl: carries a selection from the host to
   the app's listener. */
package androidx.car.app.model;

public final class OnSelectedDelegateImpl {
    public final t_2 listener;

    private OnSelectedDelegateImpl(t_2 listener) {
        this.listener = listener;
    }

    public static OnSelectedDelegateImpl create(t_2 listener) {
        return new OnSelectedDelegateImpl(listener);
    }

    public void sendSelected(int index) {
        listener.a(index);
    }
}
