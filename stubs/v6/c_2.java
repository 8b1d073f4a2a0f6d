/*
 * Stand-in for a bundled multi-role wrapper: kind picks the role, X holds what it wraps (a
 * callback, a context, a keyboard manager, a back reference). As the handler of the
 * flutter/processtext channel it answers not implemented: that channel has no platform side here.
 */
package v6;

import app.platform.TaggedHolder;

import handlers.MethodCallHandler;

import results.ResultCallback;

public final class c_2 implements MethodCallHandler {
    public final int kind;
    public Object X;

    public c_2(int kind, Object target) {
        this.kind = kind;
        this.X = target;
    }

    @Override
    public void onMethodCall(TaggedHolder call, ResultCallback result) {
        result.notImplemented();
    }
}
