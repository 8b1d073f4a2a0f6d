/* Stand-in for CallbackToFutureAdapter.Completer held by a camera control: a future failed on reset. */
package deferred;

import java.util.concurrent.CompletableFuture;

public class PendingResult extends CompletableFuture<Object> {
    public void fail(Throwable throwable) {
        completeExceptionally(throwable);
    }
}
