/*
 * Stand-in for Flutter's MethodChannel.Result (also read as b8.p_2). Kind 1 answers a call that
 * TaggedHolder's method-channel role dispatched: holder.second is the channel, whose codec encodes
 * the answer for the binary reply.
 */
package results;

import app.platform.TaggedHolder;

public final class ResultCallback {
    public final int kind;
    public final TaggedHolder holder;
    public final t7.e_2 reply;

    public ResultCallback(int kind, TaggedHolder holder, t7.e_2 reply) {
        this.kind = kind;
        this.holder = holder;
        this.reply = reply;
    }

    private c8.p_2 codec() {
        return ((c8.i_2) holder.second).c;
    }

    public void success(Object result) {
        reply.a(codec().c(result));
    }

    public void error(String code, String message, Object details) {
        reply.a(codec().d(code, message, details));
    }

    public void notImplemented() {
        reply.a(null);
    }
}
