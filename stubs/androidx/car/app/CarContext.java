/* Stand-in for the Car App Library's CarContext (o_2): the app's context while the head unit
   shows it, with the host's API level (e), the host dispatcher (b) and the car services. */
package androidx.car.app;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.car.app.constraints.ConstraintManager;
import androidx.car.app.hardware.ProjectedCarHardwareManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CarContext extends ContextWrapper {
    public int e;
    public final HostDispatcher b;
    final HeadUnit host;
    private final Map<Class<?>, Object> services = new HashMap<>();

    CarContext(Context base, HeadUnit host) {
        super(base);
        this.host = host;
        this.e = host.apiLevel;
        this.b = new HostDispatcher(host);
        services.put(AppManager.class, new AppManager(b));
        services.put(ScreenManager.class, new ScreenManager(host));
        services.put(ConstraintManager.class, new ConstraintManager(host));
        services.put(ProjectedCarHardwareManager.class, new ProjectedCarHardwareManager(host));
    }

    public <T> T getCarService(Class<T> serviceClass) {
        Object service = services.get(serviceClass);
        if (service == null) {
            throw new IllegalArgumentException("The class does not correspond to a car service: " + serviceClass);
        }
        return serviceClass.cast(service);
    }

    /** Asks the driver, through the host, for the permissions. */
    public void requestPermissions(List<String> permissions, OnRequestPermissionsListener listener) {
        host.requestPermissions(permissions, listener);
    }
}
