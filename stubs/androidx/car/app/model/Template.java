/* Stand-in for the Car App Library's Template: what a screen gives the host to show. */
package androidx.car.app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class Template {
    /** The actions the host shows, header action first. */
    public abstract List<Action> actions();

    /** The rows the host shows. */
    public abstract List<Item> items();

    static List<Action> join(Action header, List<Action> actions) {
        List<Action> all = new ArrayList<>();
        if (header != null) {
            all.add(header);
        }
        all.addAll(actions);
        return all;
    }

    static List<Item> itemsOf(ItemList list) {
        return list == null ? Collections.emptyList() : list.getItems();
    }
}
