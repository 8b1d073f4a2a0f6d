/* Stand-in for Guava's FutureCallback as CameraX uses it: told of the result or the failure. */
package futures;

public interface ResultCallback {
    void acceptImage(Object result);

    void onFailure(Throwable throwable);
}
