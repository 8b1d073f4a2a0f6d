/*
 * Builds the car template for nearby fuel prices from state that a background load fills in.
 * refresh() sets loading, calls e() and hands an IndexedTask to refreshRunner. ComponentSupplier
 * kind 0 writes such a load back: it clears loading, sets the error, expiry, stations and mapMode,
 * then calls e(). f() picks, in this order, a session-expired message, an error message when no
 * stations exist, a loading map template, a list template when mapMode is off, or a place-list map
 * template with markers. Taps lead on through PushScreenClick, ClickDispatcher and
 * ScreenActionClick.
 */
package app.torneno;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.car.app.constraints.ConstraintManager;
import androidx.car.app.model.Action;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.CarColor;
import androidx.car.app.model.CarLocation;
import androidx.car.app.model.CarText;
import androidx.car.app.model.Distance;
import androidx.car.app.model.DistanceSpan;
import androidx.car.app.model.Item;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.Metadata;
import androidx.car.app.model.OnClickDelegateImpl;
import androidx.car.app.model.OnContentRefreshDelegateImpl;
import androidx.car.app.model.Place;
import androidx.car.app.model.PlaceListMapTemplate;
import androidx.car.app.model.PlaceMarker;
import androidx.car.app.model.Row;
import androidx.car.app.model.Template;

import com.easypaybo.users.R;

import app.support.CarTextSpans;
import app.helpers.TextJoiner;
import carrules.ActionRules;
import carrules.ColorRules;
import carrules.RowListRules;
import carrules.TextRules;
import checks.Failures;
import kotlin.collections.CollectionsKt;
import collections.ListUtils;
import shared.IndexedComparator;
import tasks.IndexedFunction;
import tasks.IndexedTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

/** Lista de gasolineras (modo mapa si hay ubicación, si no lista). */
public final class FuelPricesScreen extends androidx.car.app.Screen {
    /**
     * True from refresh() until the load result is applied. While true, refresh() does nothing and
     * f() never shows the error message.
     */
    public boolean loading;
    public String errorMessage;
    public boolean sessionExpired;
    /**
     * Held as an Object but iterated as FuelStation entries. null means no successful load yet,
     * and f() then returns the loading template.
     */
    public Object stations;
    /**
     * Chooses between the map template, with distance spans and markers, and the list template,
     * which starts with two fixed rows.
     */
    public boolean mapMode;
    /**
     * null means no family filter. It also drives the title and the empty-list text.
     */
    public String familyName;
    public long lastRefreshTime;
    public static final IndexedFunction dataLoader = new IndexedFunction(8);
    /**
     * Runs the IndexedTask built in refresh().
     */
    public static final IndexedFunction refreshRunner = new IndexedFunction(9);
    /**
     * Invoked from f() with the application context. Its result, cast to Boolean, picks the "my
     * car" row text and the withCredits flag.
     */
    public static final IndexedFunction autoCheck = new IndexedFunction(12);

    public FuelPricesScreen(androidx.car.app.CarContext carContext) {
        super(carContext);
    }

    @Override
    public final Template f() {
        String titleText;
        androidx.car.app.CarContext carContext = this.W;
        carContext.getClass();
        ExecutorService executorService = BackgroundExecutors.executor;
        // Session expiry wins over every other state, even when stations are present. Its retry
        // action uses ScreenActionClick kind 3, while the error retry uses kind 0.
        if (this.sessionExpired) {
            androidx.car.app.model.MessageTemplate.Builder messageBuilder = new androidx.car.app.model.MessageTemplate.Builder(carContext.getString(R.string.auto_sin_sesion));
            messageBuilder.c("FuelGo");
            messageBuilder.b(Action.APP_ICON);
            androidx.car.app.model.Action.Builder retryBuilder = new androidx.car.app.model.Action.Builder();
            retryBuilder.b(carContext.getString(R.string.auto_reintentar));
            retryBuilder.b = OnClickDelegateImpl.create(new ScreenActionClick(this, 3));
            Action retryAction = retryBuilder.a();
            ArrayList messageActions = messageBuilder.e;
            messageActions.add(retryAction);
            ActionRules.MESSAGE.validate(messageActions);
            return messageBuilder.a();
        }
        Object stationList = this.stations;
        // An error replaces the screen only when there is nothing to show and no load is running.
        if (stationList == null && this.errorMessage != null && !this.loading) {
            androidx.car.app.model.MessageTemplate.Builder errorBuilder = new androidx.car.app.model.MessageTemplate.Builder(this.errorMessage);
            errorBuilder.c("FuelGo");
            errorBuilder.b(Action.APP_ICON);
            androidx.car.app.model.Action.Builder retryBuilder2 = new androidx.car.app.model.Action.Builder();
            retryBuilder2.b(carContext.getString(R.string.auto_reintentar));
            retryBuilder2.b = OnClickDelegateImpl.create(new ScreenActionClick(this, 0));
            Action retryAction2 = retryBuilder2.a();
            ArrayList errorActions = errorBuilder.e;
            errorActions.add(retryAction2);
            ActionRules.MESSAGE.validate(errorActions);
            return errorBuilder.a();
        }
        String family = this.familyName;
        if (family != null) {
            // The family name is passed as the format argument of the titled string.
            titleText = carContext.getString(R.string.auto_titulo_con, family);
        } else {
            titleText = carContext.getString(R.string.auto_titulo);
            titleText.getClass();
        }
        androidx.car.app.model.Action.Builder fuelActionBuilder = new androidx.car.app.model.Action.Builder();
        fuelActionBuilder.b(carContext.getString(R.string.auto_combustible));
        fuelActionBuilder.b = OnClickDelegateImpl.create(new ScreenActionClick(this, 1));
        Action actionA = fuelActionBuilder.a();

        // Si la comprobación falla se toma como false
        Boolean checkResult;
        try {
            Context applicationContext = carContext.getApplicationContext();
            applicationContext.getClass();
            checkResult = (Boolean) autoCheck.invoke(applicationContext);
        } catch (Throwable th) {
            checkResult = Boolean.FALSE;
        }
        // Unboxing happens after the try, so a null from autoCheck throws NullPointerException
        // here instead of becoming false.
        boolean hasVehicle = checkResult;

        // This strip holds the fuel action and the "my car" action, and both map templates use it.
        // The list template builds its own strip with only the fuel action.
        androidx.car.app.model.b_2 stripBuilder = new androidx.car.app.model.b_2();
        stripBuilder.a(actionA);
        androidx.car.app.model.Action.Builder vehicleActionBuilder = new androidx.car.app.model.Action.Builder();
        vehicleActionBuilder.b(carContext.getString(R.string.auto_mi_auto));
        vehicleActionBuilder.b = OnClickDelegateImpl.create(new PushScreenClick(this, hasVehicle, 0));
        stripBuilder.a(vehicleActionBuilder.a());
        if (stripBuilder.a.isEmpty()) {
            Failures.illegalState("Action strip must contain at least one action");
            return null;
        }
        ActionStrip actionStrip = new ActionStrip(stripBuilder);
        if (stationList == null) {
            // Sin datos todavía: plantilla de mapa en estado de carga
            androidx.car.app.model.l0_2 templateBuilder = new androidx.car.app.model.l0_2();
            CarText loadingTitle = templateBuilder.c = CarText.create(titleText);
            TextRules.TITLE.validate(loadingTitle);
            Action actionIcon = Action.APP_ICON;
            ActionRules headerRules = ActionRules.HEADER;
            Objects.requireNonNull(actionIcon);
            headerRules.validate(Collections.singletonList(actionIcon));
            templateBuilder.e = actionIcon;
            ActionRules.MAP_STRIP.validate(actionStrip.getActions());
            templateBuilder.f = actionStrip;
            templateBuilder.b = true;
            if (templateBuilder.d == null) {
                return new PlaceListMapTemplate(templateBuilder);
            }
            Failures.invalid("Template is in a loading state but a list is set, or vice versa");
            return null;
        }
        androidx.car.app.model.ItemList.Builder listBuilder = new androidx.car.app.model.ItemList.Builder();
        listBuilder.e = CarText.create(this.familyName == null ? carContext.getString(R.string.auto_ninguna) : carContext.getString(R.string.auto_ninguna_con, this.familyName));
        ArrayList items = listBuilder.a;
        int fixedRows;
        // List mode puts two fixed rows first: "my car", and a no-location row tied to
        // ScreenActionClick kind 2. fixedRows takes them out of the row budget.
        if (!this.mapMode) {
            androidx.car.app.model.Row.Builder vehicleRow = new androidx.car.app.model.Row.Builder();
            vehicleRow.c(carContext.getString(R.string.auto_mi_auto));
            vehicleRow.a(carContext.getString(hasVehicle ? R.string.auto_mi_auto_fila : R.string.auto_km_fila));
            vehicleRow.e = OnClickDelegateImpl.create(new PushScreenClick(this, hasVehicle, 1));
            items.add(vehicleRow.b());
            androidx.car.app.model.Row.Builder locationRow = new androidx.car.app.model.Row.Builder();
            locationRow.c(carContext.getString(R.string.auto_sin_ubicacion_titulo));
            locationRow.a(carContext.getString(R.string.auto_sin_ubicacion));
            locationRow.e = OnClickDelegateImpl.create(new ScreenActionClick(this, 2));
            items.add(locationRow.b());
            fixedRows = 2;
        } else {
            fixedRows = 0;
        }
        List<String> list = StationParser.FUEL_TYPES;
        String selectedFamily = this.familyName;
        // Límite de filas que admite el coche (6 si no se puede consultar)
        int contentLimit;
        try {
            // A level of 0 throws and lands in the catch, which gives 6. Level 1 uses 6 directly,
            // and level 2 or higher asks ConstraintManager.
            int apiLevel = carContext.e;
            if (apiLevel == 0) {
                throw new IllegalStateException("Car App API level hasn't been established yet");
            }
            if (apiLevel >= 2) {
                contentLimit = carContext.getCarService(ConstraintManager.class).getContentLimit(2);
            } else {
                contentLimit = 6;
            }
        } catch (Exception e) {
            contentLimit = 6;
        }
        // For example, a limit of 6 in list mode leaves 6 - 2 = 4 station rows, while map mode
        // gives all 6 to stations.
        int size = contentLimit - fixedRows;
        ArrayList withFuel = new ArrayList<>();
        // Stations without fuel of the selected family are dropped before sorting and truncation,
        // so they never use up the row budget.
        Iterator iterator = ((Iterable) stationList).iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (!((FuelStation) next).fuelsOfType(selectedFamily).isEmpty()) {
                withFuel.add(next);
            }
        }
        for (FuelStation fuelStation : (List<FuelStation>) kotlin.collections.CollectionsKt.take(kotlin.collections.CollectionsKt.sortedWith(withFuel, new IndexedComparator(1)), size)) {
            ArrayList fuels = fuelStation.fuelsOfType(this.familyName);
            boolean affiliated = fuelStation.easyPay;
            // fuels was non-empty when filtered, so its first entry supplies the name, price and
            // liters for the row.
            FuelAuto fuelAuto = (FuelAuto) kotlin.collections.CollectionsKt.first(fuels);
            Number number = fuelAuto.precio;
            String priceLabel = fuelAuto.nombre;
            CharSequence charSequence = priceLabel;
            // Without a price the text is just the fuel name. With a price, the amount formatted
            // in the station's currency is appended after a space.
            if (number != null) {
                double doubleValue = number.doubleValue();
                List<String> fuelTypes = StationParser.FUEL_TYPES;
                priceLabel = TextJoiner.join(priceLabel, " ", StationParser.formatPrice(fuelStation.currency, doubleValue));
                charSequence = priceLabel;
            }
            androidx.car.app.model.Row.Builder rowBuilder = new androidx.car.app.model.Row.Builder();
            rowBuilder.c(fuelStation.name);
            // Map mode replaces the plain text with a spanned one. The validation near the end
            // counts rows that carry a distance span and refuses the template if non-browsable
            // rows outnumber them.
            if (this.mapMode) {
                double d = fuelStation.distanceKm;
                ExecutorService executorService2 = BackgroundExecutors.executor;
                // El primer carácter lleva la distancia
                SpannableString spannableString = new SpannableString("  · ".concat(priceLabel));
                spannableString.setSpan(DistanceSpan.create(Distance.create(d, 2)), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                charSequence = spannableString;
            }
            rowBuilder.a(charSequence);
            rowBuilder.e = OnClickDelegateImpl.create(new ClickDispatcher(this, fuelStation, 0));

            // The second text joins an optional fixed tag for affiliated stations, the liters
            // formatted with thousands grouping plus " L", and "+N" for extra fuels, using " · ".
            // For example, an affiliated station with three matching fuels gives tag · liters L ·
            // +2.
            List tags = affiliated ? CollectionsKt.listOf("FuelGo") : CollectionsKt.emptyList();
            List<String> list2 = StationParser.FUEL_TYPES;
            StringBuilder sb = new StringBuilder();
            sb.append(StationParser.formatThousands(fuelAuto.litros));
            sb.append(" L");
            ArrayList tagsWithLiters = ListUtils.concat(tags, CollectionsKt.listOf(sb.toString()));
            List extra = fuels.size() <= 1 ? CollectionsKt.emptyList() : CollectionsKt.listOf("+" + (fuels.size() - 1));
            rowBuilder.a(ListUtils.joinToString(ListUtils.concat(tagsWithLiters, extra), " · ", null, null, null, 62));
            // Markers are added only in map mode for stations with coordinates. Affiliated
            // stations get a yellow marker checked against the standard color rules, and others
            // get a default marker.
            if (this.mapMode && fuelStation.hasCoordinates()) {
                androidx.car.app.model.y_2 metadataBuilder = new androidx.car.app.model.y_2();
                CarLocation location = CarLocation.create(fuelStation.lat, fuelStation.lon);
                androidx.car.app.model.k0_2 placeBuilder = new androidx.car.app.model.k0_2();
                Objects.requireNonNull(location);
                placeBuilder.a = location;
                PlaceMarker marker;
                if (affiliated) {
                    androidx.car.app.model.m0_2 markerBuilder = new androidx.car.app.model.m0_2();
                    CarColor carColor = CarColor.YELLOW;
                    ColorRules colorRules = ColorRules.STANDARD;
                    Objects.requireNonNull(carColor);
                    colorRules.validate(carColor);
                    markerBuilder.a = carColor;
                    marker = new PlaceMarker(markerBuilder);
                } else {
                    marker = new PlaceMarker(new androidx.car.app.model.m0_2());
                }
                placeBuilder.b = marker;
                metadataBuilder.a = new Place(placeBuilder);
                rowBuilder.f = new Metadata(metadataBuilder);
            }
            items.add(rowBuilder.b());
        }
        if (!this.mapMode) {
            androidx.car.app.model.ListTemplate.Builder listTemplateBuilder = new androidx.car.app.model.ListTemplate.Builder();
            listTemplateBuilder.c(titleText);
            listTemplateBuilder.b(Action.APP_ICON);
            androidx.car.app.model.b_2 listStripBuilder = new androidx.car.app.model.b_2();
            listStripBuilder.a(actionA);
            if (!listStripBuilder.a.isEmpty()) {
                ActionStrip listStrip = new ActionStrip(listStripBuilder);
                ActionRules.LIST_STRIP.validate(listStrip.getActions());
                listTemplateBuilder.f = listStrip;
                listTemplateBuilder.b = listBuilder.a();
                listTemplateBuilder.c.clear();
                return listTemplateBuilder.a();
            }
            Failures.illegalState("Action strip must contain at least one action");
            return null;
        }
        // Map mode: the header, a content-refresh delegate backed by FamilyPreferenceListener, the
        // shared strip, and then the list. Each check below returns null instead of a template
        // when it fails.
        androidx.car.app.model.l0_2 mapBuilder = new androidx.car.app.model.l0_2();
        CarText mapTitle = mapBuilder.c = CarText.create(titleText);
        TextRules.TITLE.validate(mapTitle);
        Action headerIcon = Action.APP_ICON;
        ActionRules mapHeaderRules = ActionRules.HEADER;
        Objects.requireNonNull(headerIcon);
        mapHeaderRules.validate(Collections.singletonList(headerIcon));
        mapBuilder.e = headerIcon;
        mapBuilder.a = true;
        mapBuilder.g = OnContentRefreshDelegateImpl.create(new FamilyPreferenceListener(this));
        ActionRules.MAP_STRIP.validate(actionStrip.getActions());
        mapBuilder.f = actionStrip;
        ItemList itemListA = listBuilder.a();
        List<Item> listItems = itemListA.getItems();
        RowListRules rowRules = RowListRules.PLACE_LIST;
        rowRules.getClass();
        if (itemListA.getOnSelectedDelegate() != null && !rowRules.selectableAllowed) {
            Failures.invalid("Selectable lists are not allowed");
            return null;
        }
        rowRules.validate(itemListA.getItems());
        int nonBrowsableRows = 0;
        int rowsWithDistance = 0;
        // The labeled loop counts a row as having a distance only if its title or one of its texts
        // has a span. Otherwise it skips to the next row. For example, 4 non-browsable rows with 3
        // spans gives 4 > 3, and the method returns null.
        rows:
        for (Item item : listItems) {
            if (item instanceof Row) {
                Row row2 = (Row) item;
                if (!row2.isBrowsable()) {
                    nonBrowsableRows++;
                }
                CarText rowTitle = row2.getTitle();
                Objects.requireNonNull(rowTitle);
                if (!CarTextSpans.hasDistanceSpan(rowTitle)) {
                    List<CarText> texts = row2.getTexts();
                    int textIndex = 0;
                    while (true) {
                        if (textIndex >= texts.size()) {
                            continue rows;
                        }
                        if (CarTextSpans.hasDistanceSpan(texts.get(textIndex))) {
                            break;
                        }
                        textIndex++;
                    }
                }
                rowsWithDistance++;
                continue;
            }
            Failures.invalid("Item in the list is not a Row");
            return null;
        }
        if (nonBrowsableRows > rowsWithDistance) {
            Failures.invalid("All non-browsable rows must have a distance span attached to either its title or texts");
            return null;
        }
        for (Item itemListItem : listItems) {
            if (itemListItem instanceof Row) {
                Row row4 = (Row) itemListItem;
                // Rows whose image type is 2 are refused.
                if (row4.getImage() != null && row4.getRowImageType() == 2) {
                    Failures.invalid("Rows must only use small-sized images");
                    return null;
                }
                continue;
            }
            Failures.invalid("Item in the list is not a Row");
            return null;
        }
        for (Item itemListItem : listItems) {
            if (itemListItem instanceof Row) {
                Row row5 = (Row) itemListItem;
                Metadata metadata = row5.getMetadata();
                if (metadata != null) {
                    boolean hasImage = row5.getImage() != null;
                    Place metadataPlace = metadata.getPlace();
                    boolean hasMarker = metadataPlace != null && metadataPlace.getMarker() != null;
                    if (hasImage && hasMarker) {
                        Failures.invalid("Rows can't have both a marker and an image");
                        return null;
                    }
                }
                continue;
            }
            Failures.invalid("Item in the list is not a Row");
            return null;
        }
        // The list is attached only after every row check has passed.
        mapBuilder.d = itemListA;
        if (!mapBuilder.b) {
            return new PlaceListMapTemplate(mapBuilder);
        }
        Failures.invalid("Template is in a loading state but a list is set, or vice versa");
        return null;
    }

    public final void refresh() {
        // Prevents overlapping loads. loading is set before e() runs and before the task starts,
        // so repeated calls in that window return at once.
        if (this.loading) {
            return;
        }
        this.loading = true;
        e();
        Context applicationContext = this.W.getApplicationContext();
        // The task receives the application context, not the screen's own context, together with
        // this screen.
        refreshRunner.invoke(new IndexedTask(5, applicationContext, this));
    }
}
