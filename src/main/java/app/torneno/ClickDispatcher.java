/*
 * Shared click handler whose kind picks the action. Kind 0 reads screen as a FuelPricesScreen and
 * payload as a FuelStation, and passes a new StationDetailScreen for that station and the current
 * familyName to d().b(). Any other kind sets payload as the result of a StationDetailScreen and
 * calls d().a().
 */
package app.torneno;

import androidx.car.app.model.OnClickListener;

import java.util.Objects;

public final class ClickDispatcher implements OnClickListener {
    public final androidx.car.app.Screen screen;
    public final Object payload;
    public final int kind;

    public ClickDispatcher(androidx.car.app.Screen screen, Object payload, int kind) {
        this.kind = kind;
        this.screen = screen;
        this.payload = payload;
    }

    @Override
    public final void onClick() {
        switch (this.kind) {
            case 0 -> {
                // The casts throw ClassCastException if the screen and payload types given to the
                // constructor do not match the kind.
                FuelPricesScreen fs0 = (FuelPricesScreen) this.screen;
                FuelStation fst0 = (FuelStation) this.payload;
                androidx.car.app.CarContext carContext = fs0.W;
                fs0.d().b(new StationDetailScreen(Objects.requireNonNull(carContext), fst0, fs0.familyName));
                return;
            }
            default -> {
                StationDetailScreen sds0 = (StationDetailScreen) this.screen;
                sds0.setResult((AppVehicle) this.payload);
                sds0.d().a();
                return;
            }
        }
    }
}
