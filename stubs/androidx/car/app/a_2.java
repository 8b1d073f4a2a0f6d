/* Stand-in for a Car App Library host call chosen by kind: 3 asks the car host to start the
   intent (CarContext.startCarApp). */
package androidx.car.app;

import android.content.Intent;

public final class a_2 implements HostCall {
    public final int kind;
    public final Object arg;

    public a_2(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public Object dispatch(Object host) {
        switch (kind) {
            case 3:
                ((IStartCarApp) host).startCarApp((Intent) arg);
                return null;
            default:
                throw new IllegalArgumentException("Unknown host call kind " + kind);
        }
    }
}
