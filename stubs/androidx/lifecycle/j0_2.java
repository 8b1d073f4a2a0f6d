/*
 * Stand-in for a bundled multi-role holder: kind picks the role, X holds its target (a class, a
 * value it provides, a back reference). As the handler of TaggedHolder's system channels it
 * answers not implemented: those channels have no platform side here; for the same reason the
 * platform-view requests are refused.
 */
package androidx.lifecycle;

import app.platform.TaggedHolder;

import handlers.MethodCallHandler;

import results.ResultCallback;

public final class j0_2 implements MethodCallHandler {
    public final int kind;
    public Object X;

    public j0_2(int kind, Object target) {
        this.kind = kind;
        this.X = target;
    }

    public Object get() {
        return X;
    }

    @Override
    public void onMethodCall(TaggedHolder call, ResultCallback result) {
        result.notImplemented();
    }

    private static UnsupportedOperationException noPlatformViews() {
        return new UnsupportedOperationException("Platform views are not available");
    }

    public void r(b8.n_2 request, a2.a_2 callback) {
        throw noPlatformViews();
    }

    public void p(int viewId, double scrollX, double scrollY) {
        throw noPlatformViews();
    }

    public long C(b8.l_2 request) {
        throw noPlatformViews();
    }

    public void G(b8.m_2 touch) {
        throw noPlatformViews();
    }

    public void H(int viewId) {
        throw noPlatformViews();
    }

    public void q(int viewId, int direction) {
        throw noPlatformViews();
    }

    public void B(int viewId) {
        throw noPlatformViews();
    }

    public void x(b8.l_2 request) {
        throw noPlatformViews();
    }
}
