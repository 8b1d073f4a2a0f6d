/*
 * Click handler for FuelPricesScreen actions. Kind 1 opens the fuel type picker, and every other
 * kind reloads the screen.
 */
package app.torneno;

import androidx.car.app.model.OnClickListener;

import java.util.Objects;

public final class ScreenActionClick implements OnClickListener {

    public final int kind;

    public final FuelPricesScreen screen;

    public ScreenActionClick(FuelPricesScreen fuelPricesScreen, int i) {
        kind = i;
        screen = fuelPricesScreen;
    }

    @Override
    public final void onClick() {
        switch (kind) {
            case 0 -> screen.refresh();
            // The picker starts from the current familyName. A FamilyPreferenceListener bound
            // to the same prices screen is passed along with it.
            case 1 -> screen.d().d(new FuelTypeSelectionScreen(Objects.requireNonNull(screen.W), screen.familyName),
                    new FamilyPreferenceListener(screen));
            case 2 -> screen.refresh();
            default -> screen.refresh();
        }
    }

}
