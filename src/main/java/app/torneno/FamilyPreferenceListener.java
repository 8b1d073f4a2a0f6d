/*
 * Callback that keeps its result only if it is a non-empty String, stores it as the screen's
 * familyName and in the app's preference file under "familia", then calls e() on the screen.
 */
package app.torneno;

/** Guarda la familia de combustible elegida y refresca la pantalla. */
public final class FamilyPreferenceListener implements androidx.car.app.model.e0_2, androidx.car.app.x_2 {
    public final FuelPricesScreen screen;

    public FamilyPreferenceListener(FuelPricesScreen fuelPricesScreen) {
        this.screen = fuelPricesScreen;
    }

    @Override
    public void a(Object result) {
        String text = result instanceof String ? (String) result : null;
        // Non-String results and empty strings both become null, which f() shows as the plain
        // title with no family filter.
        String family = (text == null || text.length() <= 0) ? null : text;
        FuelPricesScreen fuelPricesScreen = this.screen;
        fuelPricesScreen.familyName = family;
        fuelPricesScreen.W.getSharedPreferences("easypay_auto", android.content.Context.MODE_PRIVATE).edit().putString("familia", family).apply();
        fuelPricesScreen.e();
    }
}
