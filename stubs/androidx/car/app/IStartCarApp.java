/* Stand-in for the Car App Library's IStartCarApp: the host's entry that starts an intent. */
package androidx.car.app;

import android.content.Intent;

public interface IStartCarApp {
    void startCarApp(Intent intent);
}
