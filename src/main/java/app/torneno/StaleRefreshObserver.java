/*
 * Lifecycle observer that calls refresh() on the screen at each start once the last successful
 * load is more than 120000 ms old.
 */
package app.torneno;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/** Ciclo de vida de la pantalla: refresca al volver si la vista está vieja. */
public final class StaleRefreshObserver implements DefaultLifecycleObserver {
    public final FuelPricesScreen screen;

    public StaleRefreshObserver(FuelPricesScreen fuelPricesScreen) {
        this.screen = fuelPricesScreen;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        long currentTimeMillis = System.currentTimeMillis();
        FuelPricesScreen fuelPricesScreen = this.screen;
        // Datos con más de dos minutos: volver a cargar
        if (currentTimeMillis - fuelPricesScreen.lastRefreshTime > 120000) {
            // lastRefreshTime stays 0 until a load succeeds, so the first start always qualifies.
            // refresh() ignores the call while a load is running.
            fuelPricesScreen.refresh();
        }
    }
}
