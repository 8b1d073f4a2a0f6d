/* Stand-in for the Car App Library's color constraints (CarColorConstraints). */
package carrules;

import androidx.car.app.model.CarColor;

public final class ColorRules {
    /** The host's standard palette; custom colors are refused. */
    public static final ColorRules STANDARD = new ColorRules();

    public void validate(CarColor color) {
        if (color.type == CarColor.TYPE_CUSTOM) {
            throw new IllegalArgumentException("CarColor type is not allowed: " + color.type);
        }
    }
}
