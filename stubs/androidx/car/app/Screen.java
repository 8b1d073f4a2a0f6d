/* Stand-in for the Car App Library's Screen (y_2): a car screen with its context (W), its
   lifecycle (X) and the template (f()) the host asks for. */
package androidx.car.app;

import androidx.car.app.model.Template;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public abstract class Screen implements LifecycleOwner {
    public final CarContext W;
    public final HostLifecycle X = new HostLifecycle(this);
    Object result;
    x_2 resultListener;

    protected Screen(CarContext carContext) {
        this.W = carContext;
    }

    @Override
    public Lifecycle getLifecycle() {
        return X;
    }

    /** The screen manager. */
    public final ScreenManager d() {
        return (ScreenManager) W.getCarService(ScreenManager.class);
    }

    /** Invalidate: the host asks again for the template if this screen is shown. */
    public final void e() {
        W.host.invalidate(this);
    }

    /** The result handed to the pushing screen's listener when this screen is popped. */
    public void setResult(Object result) {
        this.result = result;
    }

    public abstract Template f();
}
