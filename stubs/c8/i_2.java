/*
 * Stand-in for Flutter's MethodChannel: messenger a, name b, method codec c. b(handler) installs
 * TaggedHolder's method-channel role, which decodes each call and hands it to the handler.
 */
package c8;

import app.platform.TaggedHolder;

import handlers.MethodCallHandler;

public class i_2 {
    public final j2.i_2 a;
    public final String b;
    public final p_2 c;

    /** The int is the call-site flag of the two-argument form; the standard codec applies. */
    public i_2(j2.i_2 messenger, String name, int flags) {
        this(messenger, name, u_2.a);
    }

    public i_2(k.j messenger, String name, p_2 codec) {
        this(messenger.b0, name, codec);
    }

    private i_2(j2.i_2 messenger, String name, p_2 codec) {
        this.a = messenger;
        this.b = name;
        this.c = codec;
    }

    public void b(MethodCallHandler handler) {
        a.setMessageHandler(b, handler == null ? null : new TaggedHolder(9, this, handler));
    }
}
