/* Stand-in for the Car App Library's Distance: a value in a display unit (2 = kilometers). */
package androidx.car.app.model;

public final class Distance {
    public final double displayDistance;
    public final int displayUnit;

    private Distance(double displayDistance, int displayUnit) {
        this.displayDistance = displayDistance;
        this.displayUnit = displayUnit;
    }

    public static Distance create(double displayDistance, int displayUnit) {
        return new Distance(displayDistance, displayUnit);
    }
}
