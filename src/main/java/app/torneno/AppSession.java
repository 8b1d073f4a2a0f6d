/*
 * Car app Session: its first screen is the fuel prices screen with the family saved in prefs
 * easypay_auto (familia), reloading on start when stale.
 */
package app.torneno;

import android.content.Context;
import android.content.Intent;

import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.car.app.Session;

public final class AppSession extends Session {
    @Override
    public Screen onCreateScreen(Intent intent) {
        CarContext carContext = getCarContext();
        FuelPricesScreen screen = new FuelPricesScreen(carContext);
        screen.familyName = carContext.getSharedPreferences("easypay_auto", Context.MODE_PRIVATE).getString("familia", null);
        screen.X.addObserver(new StaleRefreshObserver(screen));
        return screen;
    }
}
