/*
 * Click handler for the car menu rows. The kind set at construction decides which screen is built
 * from the owning options screen's context.
 */
package app.torneno;

import androidx.car.app.model.OnClickListener;

import java.util.Objects;

public final class AutoMenuClick implements OnClickListener {

    public final FuelOptionsScreen screen;

    public final int kind;

    public AutoMenuClick(FuelOptionsScreen fuelOptionsScreen, int i) {
        kind = i;
        screen = fuelOptionsScreen;
    }

    @Override
    public final void onClick() {
        // Kind 0 builds a CardScreen and every other value builds a KmScreen. Both throw
        // NullPointerException if the screen's W is null.
        switch (kind) {
            case 0 -> screen.d().b(new CreditsScreen(Objects.requireNonNull(screen.W)));
            default -> screen.d().b(new KmScreen(Objects.requireNonNull(screen.W)));
        }
    }

}
