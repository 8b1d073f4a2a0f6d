/* Stand-in for the Car App Library's AppManager: the app-level host calls go through c. */
package androidx.car.app;

public final class AppManager {
    public final HostDispatcher c;

    AppManager(HostDispatcher dispatcher) {
        this.c = dispatcher;
    }
}
