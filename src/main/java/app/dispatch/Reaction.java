/* Reaction bundle: kind 8 repaints the KmScreen when its repository has a new reading. */
package app.dispatch;

import kotlin.Unit;
import app.torneno.KmScreen;

public final class Reaction {
    public final int kind;
    public final Object target;

    public Reaction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final Object apply(Object reading) {
        ((KmScreen) target).e();
        return Unit.INSTANCE;
    }
}
