/* Upload job queued by CompanionPlugin (2 "subir", 3 after "reasignar") and KmMedicionService (4 after a stored segment). */
package tasks;

import android.content.Context;

import app.km.sync.KmSyncer;

public final class ServiceTask implements Runnable {
    public final Object owner;
    public final Context context;
    public final int kind;

    public ServiceTask(Object owner, Context context, int kind) {
        this.owner = owner;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every kind sends the pending km queue to the central.
        KmSyncer.instance.syncTramos(context);
    }
}
