/* A CarValue's number as whole km (a Long), or null when the car did not report it with success
   status. */
package app.support;

import androidx.car.app.hardware.common.CarValue;

public final class CarValues {
    private CarValues() {
    }

    public static Long value(CarValue<? extends Number> carValue) {
        Number number = carValue.getValue();
        if (carValue.getStatus() != CarValue.STATUS_SUCCESS || number == null) {
            return null;
        }
        return number.longValue();
    }
}
