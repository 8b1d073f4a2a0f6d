/* Stand-in for the Car App Library's ConstraintManager: the host's content limits by type
   (0 list, 1 grid, 2 place list, 3 route list, 4 pane). */
package androidx.car.app.constraints;

import androidx.car.app.HeadUnit;

public final class ConstraintManager {
    private final HeadUnit host;

    public ConstraintManager(HeadUnit host) {
        this.host = host;
    }

    public int getContentLimit(int contentLimitType) {
        return host.contentLimits[contentLimitType];
    }
}
