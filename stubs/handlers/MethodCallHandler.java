/* Stand-in for Flutter's MethodChannel.MethodCallHandler (also read as c8.n_2). */
package handlers;

import app.platform.TaggedHolder;

import results.ResultCallback;

public interface MethodCallHandler {
    void onMethodCall(TaggedHolder call, ResultCallback result);
}
