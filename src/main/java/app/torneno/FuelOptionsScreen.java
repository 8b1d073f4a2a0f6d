/*
 * Builds the car menu as a single list template: an optional credits row, then the km row, each
 * wired to an AutoMenuClick whose kind picks the next screen. f() rebuilds the template from
 * string resources on every call, so showCredits alone decides whether the first row appears.
 */
package app.torneno;

import android.content.Context;

import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.car.app.model.Action;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.OnClickDelegateImpl;
import androidx.car.app.model.Row;
import androidx.car.app.model.Template;

import com.easypaybo.users.R;

import java.util.ArrayList;

public final class FuelOptionsScreen extends Screen {

    /**
     * Fixed at construction. When false, the menu holds only the km row.
     */
    public final boolean showCredits;

    public FuelOptionsScreen(CarContext carContext, boolean showCredits) {
        super(carContext);
        this.showCredits = showCredits;
    }

    @Override
    public final Template f() {
        ItemList.Builder items = new ItemList.Builder();
        Context context = W;
        ArrayList rows = items.a;
        if (showCredits) {
            Row.Builder row = new Row.Builder();
            row.c(context.getString(R.string.auto_creditos));
            row.a(context.getString(R.string.auto_creditos_fila));
            // Kind 0 makes AutoMenuClick open the CardScreen.
            row.e = OnClickDelegateImpl.create(new AutoMenuClick(this, 0));
            rows.add(row.b());
        }
        Row.Builder row = new Row.Builder();
        row.c(context.getString(R.string.auto_km_titulo));
        row.a(context.getString(R.string.auto_km_fila));
        // Kind 1 makes AutoMenuClick open the KmScreen; any non-zero kind would do the same.
        row.e = OnClickDelegateImpl.create(new AutoMenuClick(this, 1));
        rows.add(row.b());
        ListTemplate.Builder listBuilder = new ListTemplate.Builder();
        listBuilder.c(context.getString(R.string.auto_mi_auto));
        listBuilder.b(Action.BACK);
        // single list replaces any sectioned lists
        listBuilder.b = items.a();
        listBuilder.c.clear();
        return listBuilder.a();
    }

}
