/* Stand-in for the Car App Library's ItemList and ItemList.Builder (model.r). */
package androidx.car.app.model;

import java.util.ArrayList;
import java.util.List;

public final class ItemList {
    public final List<Item> items;
    public final int selectedIndex;
    public final OnSelectedDelegateImpl onSelectedDelegate;
    public final CarText noItemsMessage;

    ItemList(Builder builder) {
        this.items = new ArrayList<>(builder.a);
        this.selectedIndex = builder.b;
        this.onSelectedDelegate = builder.c;
        this.noItemsMessage = builder.e;
    }

    public List<Item> getItems() {
        return items;
    }

    public OnSelectedDelegateImpl getOnSelectedDelegate() {
        return onSelectedDelegate;
    }

    public static final class Builder {
        public final ArrayList<Item> a = new ArrayList<>();
        public int b;
        public OnSelectedDelegateImpl c;
        public CarText e;

        /**
         * Checks nothing, unlike the library's build(), which throws IllegalStateException for an
         * empty selectable list.
         */
        public ItemList a() {
            return new ItemList(this);
        }
    }
}
