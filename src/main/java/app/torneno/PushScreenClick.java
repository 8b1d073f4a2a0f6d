/*
 * Click handler that builds a FuelOptionsScreen from the FuelPricesScreen's W value and the
 * withCredits flag, then passes it to b() on the screen's d() result. Kind 0 and every other kind
 * run the same code, so kind only tells instances apart.
 */
package app.torneno;

import androidx.car.app.model.OnClickListener;

import java.util.Objects;

/** Click que abre la pantalla "mi auto". */
public final class PushScreenClick implements OnClickListener {
    public final boolean withCredits;
    public final FuelPricesScreen screen;
    public final int kind;

    public PushScreenClick(FuelPricesScreen fuelPricesScreen, boolean withCredits, int kind) {
        this.kind = kind;
        this.screen = fuelPricesScreen;
        this.withCredits = withCredits;
    }

    @Override
    public final void onClick() {
        switch (this.kind) {
            case 0 -> {
                androidx.car.app.Screen screen0 = this.screen;
                // requireNonNull throws NullPointerException when the click fires with W null,
                // before any screen is built.
                screen0.d().b(new FuelOptionsScreen(Objects.requireNonNull(screen0.W), this.withCredits));
                return;
            }
            default -> {
                androidx.car.app.Screen screen1 = this.screen;
                screen1.d().b(new FuelOptionsScreen(Objects.requireNonNull(screen1.W), this.withCredits));
                return;
            }
        }
    }
}
