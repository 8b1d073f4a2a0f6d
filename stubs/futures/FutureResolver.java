/* Stand-in for CallbackToFutureAdapter.Resolver: gets the completer, returns a debug label. */
package futures;

public interface FutureResolver {
    Object attach(FutureCompleter completer);
}
