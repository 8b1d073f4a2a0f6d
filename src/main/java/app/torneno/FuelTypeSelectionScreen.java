/*
 * Builds a fuel-type list with an extra leading entry for all types and preselects selectedFuel.
 * Selections go to SwitchingDelegate kind 7, which gets the same list of values. The header
 * carries a back action, and the title is the fuel string.
 */
package app.torneno;

import android.content.Context;

import androidx.car.app.model.Action;
import androidx.car.app.model.OnSelectedDelegateImpl;
import androidx.car.app.model.Template;

import com.easypaybo.users.R;

import checks.Failures;
import collections.ListUtils;
import camera.session.SwitchingDelegate;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

/** Selector de tipo de combustible. */
public final class FuelTypeSelectionScreen extends androidx.car.app.Screen {
    public final String selectedFuel;

    public FuelTypeSelectionScreen(androidx.car.app.CarContext carContext, String selectedFuel) {
        super(carContext);
        carContext.getClass();
        this.selectedFuel = selectedFuel;
    }

    @Override
    public final Template f() {
        Context context = this.W;
        // La entrada vacía representa "todos"
        ArrayList listV = ListUtils.concat(CollectionsKt.listOf(""), StationParser.FUEL_TYPES);
        androidx.car.app.model.ItemList.Builder listBuilder = new androidx.car.app.model.ItemList.Builder();
        // Rows follow listV order, so row i matches listV.get(i) in the list the delegate
        // receives.
        for (Object obj : listV) {
            String fuelType = (String) obj;
            androidx.car.app.model.Row.Builder rowBuilder = new androidx.car.app.model.Row.Builder();
            rowBuilder.c(fuelType.length() == 0 ? context.getString(R.string.auto_todos) : fuelType);
            listBuilder.a.add(rowBuilder.b());
        }
        String selected = this.selectedFuel;
        // A null selection maps to the empty entry, which is index 0.
        if (selected == null) {
            selected = "";
        }
        // indexOf gives -1 for a fuel not in the list, and max turns that into 0, the "all" entry.
        // Because of max, the negative check below never fails.
        int selectedIndex = Math.max(listV.indexOf(selected), 0);
        if (selectedIndex < 0) {
            Failures.invalid("The item index must be larger than or equal to 0");
            return null;
        }
        listBuilder.b = selectedIndex;
        listBuilder.c = OnSelectedDelegateImpl.create(new SwitchingDelegate(7, this, listV));
        androidx.car.app.model.ListTemplate.Builder templateBuilder = new androidx.car.app.model.ListTemplate.Builder();
        templateBuilder.c(context.getString(R.string.auto_combustible));
        templateBuilder.b(Action.BACK);
        // The item list is built only after the selected index and the delegate are set, so both
        // are included.
        templateBuilder.b = listBuilder.a();
        templateBuilder.c.clear();
        return templateBuilder.a();
    }
}
