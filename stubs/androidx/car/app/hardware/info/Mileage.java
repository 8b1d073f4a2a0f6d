/* Stand-in for the Car App Library's Mileage: the odometer (in kilometers, despite the name). */
package androidx.car.app.hardware.info;

import androidx.car.app.hardware.common.CarValue;

public final class Mileage {
    private final CarValue<Float> odometer;

    public Mileage(CarValue<Float> odometer) {
        this.odometer = odometer;
    }

    public CarValue<Float> getOdometerMeters() {
        return odometer;
    }
}
