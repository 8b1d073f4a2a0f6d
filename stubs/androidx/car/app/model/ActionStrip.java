/* Stand-in for the Car App Library's ActionStrip, built by ActionStrip.Builder (model.b_2). */
package androidx.car.app.model;

import java.util.ArrayList;
import java.util.List;

public final class ActionStrip {
    public final List<Action> actions;

    public ActionStrip(b_2 builder) {
        this.actions = new ArrayList<>(builder.a);
    }

    public List<Action> getActions() {
        return actions;
    }
}
