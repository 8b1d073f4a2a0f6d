/* Stand-in for the Car App Library's Pane and Pane.Builder (model.i0_2): rows and actions. */
package androidx.car.app.model;

import java.util.ArrayList;
import java.util.List;

public final class Pane {
    public final List<Row> rows;
    public final List<Action> actions;

    public Pane(Builder builder) {
        this.rows = new ArrayList<>(builder.a);
        this.actions = new ArrayList<>(builder.b);
    }

    public static final class Builder {
        public final ArrayList<Row> a = new ArrayList<>();
        public final ArrayList<Action> b = new ArrayList<>();
    }
}
