/* Stand-in for the Car App Library's ProjectedCarInfo: the car's model and mileage, served by the
   head unit (dispatcher) to the app's listeners. */
package app.carinfo;

import androidx.car.app.HeadUnit;

import app.hardware.Callback;

import java.util.concurrent.Executor;

public final class ProjectedInfo {
    public final HeadUnit dispatcher;

    public ProjectedInfo(HeadUnit dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** One Model for the listener. */
    public void fetchModel(Executor executor, Callback listener) {
        dispatcher.fetchModel(executor, listener);
    }

    /** Mileage now and at each change; SecurityException without the mileage permission. */
    public void addMileageListener(Executor executor, Callback listener) {
        dispatcher.addMileageListener(executor, listener);
    }
}
