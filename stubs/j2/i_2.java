/*
 * Stand-in for the engine's binary messenger. setMessageHandler registers a channel's handler;
 * send delivers a message as the Dart side would and hands the reply back on the main looper;
 * invokeMethod plays Dart's MethodChannel.invokeMethod with the standard method codec.
 */
package j2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.platform.TaggedHolder;

import c8.d_2;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;

import t7.e_2;

public class i_2 {
    public final HashMap<String, d_2> handlers = new HashMap<>();

    public void setMessageHandler(String channel, d_2 handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public void send(String channel, ByteBuffer message, e_2 reply) {
        Looper main = Looper.getMainLooper();
        e_2 onMain = bytes -> {
            if (Looper.myLooper() == main) {
                reply.a(bytes);
            } else {
                new Handler(main).post(() -> reply.a(bytes));
            }
        };
        d_2 handler = handlers.get(channel);
        if (handler == null) {
            onMain.a(null);
            return;
        }
        try {
            handler.z(message, onMain);
        } catch (Exception e) {
            Log.e("DartMessenger", "Uncaught exception in binary message listener", e);
            onMain.a(null);
        }
    }

    /** Completes with the reply value, or exceptionally for an error or a missing implementation. */
    public CompletableFuture<Object> invokeMethod(String channel, String method, Object arguments) {
        c8.p_2 codec = c8.u_2.a;
        CompletableFuture<Object> result = new CompletableFuture<>();
        send(channel, codec.a(new TaggedHolder(method, arguments, 1, false)), bytes -> {
            if (bytes == null) {
                result.completeExceptionally(new UnsupportedOperationException(
                        "No implementation found for method " + method + " on channel " + channel));
                return;
            }
            try {
                result.complete(codec.f(bytes));
            } catch (RuntimeException e) {
                result.completeExceptionally(e);
            }
        });
        return result;
    }
}
