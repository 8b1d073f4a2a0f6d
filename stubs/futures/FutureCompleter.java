/* Stand-in for CallbackToFutureAdapter.Completer: the future it completes. */
package futures;

import java.util.concurrent.CompletableFuture;

public class FutureCompleter extends CompletableFuture<Object> {
}
