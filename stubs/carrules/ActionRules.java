/* Stand-in for the Car App Library's action constraints (ActionsConstraints): how many actions a
   template part takes and whether they may be the host's standard ones only. */
package carrules;

import androidx.car.app.model.Action;

import java.util.List;

public final class ActionRules {
    public static final ActionRules HEADER = new ActionRules(1, true);
    public static final ActionRules MESSAGE = new ActionRules(2, false);
    public static final ActionRules MAP_STRIP = new ActionRules(4, false);
    public static final ActionRules LIST_STRIP = new ActionRules(2, false);

    public final int maxActions;
    public final boolean standardOnly;

    public ActionRules(int maxActions, boolean standardOnly) {
        this.maxActions = maxActions;
        this.standardOnly = standardOnly;
    }

    public void validate(List<Action> actions) {
        if (actions.size() > maxActions) {
            throw new IllegalArgumentException("Action list exceeded max number of " + maxActions + " actions");
        }
        for (Action action : actions) {
            if (standardOnly && action.type == Action.TYPE_CUSTOM) {
                throw new IllegalArgumentException("Only standard actions are allowed here");
            }
        }
    }
}
