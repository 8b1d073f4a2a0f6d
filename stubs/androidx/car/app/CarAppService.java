/* Stand-in for the Car App Library's CarAppService: the service a head unit binds; a() gives the
   host validator, b() a new session. HeadUnit plays the host. */
package androidx.car.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import p1.a_2;

public abstract class CarAppService extends Service {
    public abstract a_2 a();

    public abstract Session b();

    /** The head unit stand-in talks to the service in process (HeadUnit). */
    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    void attach(Context base) {
        attachBaseContext(base);
    }
}
