/* Stand-in for the Car App Library's Session (b0_2): gives the host the first screen. */
package androidx.car.app;

import android.content.Intent;

public abstract class Session {
    CarContext carContext;

    public final CarContext getCarContext() {
        return carContext;
    }

    public abstract Screen onCreateScreen(Intent intent);
}
