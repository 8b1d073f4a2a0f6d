/*
 * Stand-in for Flutter's MethodCodec. Platform side: e decodes a call (a TaggedHolder with the
 * method in first and the arguments in second), c/d/b encode success and error envelopes.
 * Dart side: a encodes a call, f decodes an envelope (an error envelope throws).
 */
package c8;

import app.platform.TaggedHolder;

import java.nio.ByteBuffer;

public interface p_2 {
    ByteBuffer a(TaggedHolder call);

    TaggedHolder e(ByteBuffer message);

    ByteBuffer c(Object result);

    ByteBuffer d(String code, String message, Object details);

    ByteBuffer b(String message, String stackTrace);

    Object f(ByteBuffer envelope);
}
