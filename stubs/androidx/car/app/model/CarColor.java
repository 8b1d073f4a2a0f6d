/* Stand-in for the Car App Library's CarColor. */
package androidx.car.app.model;

public final class CarColor {
    public static final int TYPE_CUSTOM = 0;
    public static final int TYPE_YELLOW = 6;
    public static final CarColor YELLOW = new CarColor(TYPE_YELLOW);

    public final int type;

    private CarColor(int type) {
        this.type = type;
    }
}
