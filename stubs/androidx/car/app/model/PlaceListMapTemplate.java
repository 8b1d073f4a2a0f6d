/* Stand-in for the Car App Library's PlaceListMapTemplate, built by its Builder (model.l0_2). */
package androidx.car.app.model;

import java.util.List;

public final class PlaceListMapTemplate extends Template {
    public final boolean currentLocationEnabled;
    public final boolean loading;
    public final CarText title;
    public final ItemList itemList;
    public final Action headerAction;
    public final ActionStrip actionStrip;
    public final OnContentRefreshDelegateImpl onContentRefreshDelegate;

    /**
     * Checks nothing; the library's build() rejects loading together with an item list, or neither
     * set.
     */
    public PlaceListMapTemplate(l0_2 builder) {
        this.currentLocationEnabled = builder.a;
        this.loading = builder.b;
        this.title = builder.c;
        this.itemList = builder.d;
        this.headerAction = builder.e;
        this.actionStrip = builder.f;
        this.onContentRefreshDelegate = builder.g;
    }

    @Override
    public List<Action> actions() {
        return join(headerAction, actionStrip.getActions());
    }

    @Override
    public List<Item> items() {
        return itemsOf(itemList);
    }
}
