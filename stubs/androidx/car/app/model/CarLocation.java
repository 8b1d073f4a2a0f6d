/* Stand-in for the Car App Library's CarLocation. */
package androidx.car.app.model;

/**
 * Lacks the library's equals; compares by identity.
 */
public final class CarLocation {
    public final double latitude;
    public final double longitude;

    private CarLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static CarLocation create(double latitude, double longitude) {
        return new CarLocation(latitude, longitude);
    }
}
