/* Function bundle for FuelPricesScreen: kind 9 runs a load task in the background; kind 12 tells
   whether there is a session (a stored token) for a context. */
package tasks;

import android.content.Context;

import app.torneno.ApiClient;
import app.torneno.BackgroundExecutors;

public final class IndexedFunction {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    public final Object invoke(Object arg) {
        if (kind == 9) {
            return BackgroundExecutors.executor.submit((Runnable) arg);
        }
        return ApiClient.readToken((Context) arg) != null;
    }
}
