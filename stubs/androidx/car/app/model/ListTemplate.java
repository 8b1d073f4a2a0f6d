/* Stand-in for the Car App Library's ListTemplate and ListTemplate.Builder (model.u_2). */
package androidx.car.app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListTemplate extends Template {
    public final CarText title;
    public final Action headerAction;
    public final boolean loading;
    public final ItemList itemList;
    public final ActionStrip actionStrip;

    ListTemplate(Builder builder) {
        this.title = builder.title;
        this.headerAction = builder.headerAction;
        this.loading = builder.a;
        this.itemList = builder.b;
        this.actionStrip = builder.f;
    }

    @Override
    public List<Action> actions() {
        return join(headerAction, actionStrip == null ? Collections.emptyList() : actionStrip.getActions());
    }

    @Override
    public List<Item> items() {
        return itemsOf(itemList);
    }

    public static final class Builder {
        public boolean a;
        public ItemList b;
        /** Sectioned lists; a single list (b) replaces them. */
        public final ArrayList<Object> c = new ArrayList<>();
        public ActionStrip f;
        public CarText title;
        public Action headerAction;

        public void c(CharSequence title) {
            this.title = CarText.create(title);
        }

        public void b(Action headerAction) {
            this.headerAction = headerAction;
        }

        /**
         * Checks nothing, unlike the library's build(), which throws IllegalStateException when
         * loading is set together with a list, or when neither is set.
         */
        public ListTemplate a() {
            return new ListTemplate(this);
        }
    }
}
