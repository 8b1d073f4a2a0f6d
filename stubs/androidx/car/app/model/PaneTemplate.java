/* Stand-in for the Car App Library's PaneTemplate and PaneTemplate.Builder (model.j0_2). */
package androidx.car.app.model;

import java.util.ArrayList;
import java.util.List;

public final class PaneTemplate extends Template {
    public final CarText title;
    public final Pane pane;
    public final Action headerAction;

    PaneTemplate(Builder builder) {
        this.title = builder.a;
        this.pane = builder.b;
        this.headerAction = builder.c;
    }

    @Override
    public List<Action> actions() {
        return join(headerAction, pane.actions);
    }

    @Override
    public List<Item> items() {
        return new ArrayList<>(pane.rows);
    }

    public static final class Builder {
        public CarText a;
        /**
         * The library's builder requires a non-null pane at construction; here b may stay null.
         */
        public Pane b;
        public Action c;

        public PaneTemplate a() {
            return new PaneTemplate(this);
        }
    }
}
