/* Stand-in for the Car App Library's CarValue: a value the car reports, with its status. */
package androidx.car.app.hardware.common;

public final class CarValue<T> {
    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_UNAVAILABLE = 3;

    private final T value;
    private final int status;

    public CarValue(T value, int status) {
        this.value = value;
        this.status = status;
    }

    public T getValue() {
        return value;
    }

    public int getStatus() {
        return status;
    }
}
