/*
 * Stand-in for Flutter's JSON method codec: a call is {"method", "args"} (args stay a JSONObject,
 * which TaggedHolder.getValue reads), a success envelope is [result], an error
 * [code, message, details, stack trace].
 */
package c8;

import app.platform.TaggedHolder;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class l_2 implements p_2 {
    public static final l_2 a = new l_2();

    private static ByteBuffer encode(Object json) {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        buffer.flip();
        return buffer;
    }

    private static String text(ByteBuffer message) {
        ByteBuffer copy = message.duplicate();
        copy.rewind();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static Object unwrap(Object value) {
        return value == JSONObject.NULL ? null : value;
    }

    @Override
    public ByteBuffer a(TaggedHolder call) {
        try {
            return encode(new JSONObject().put("method", call.first).put("args", JSONObject.wrap(call.second)));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public TaggedHolder e(ByteBuffer message) {
        try {
            JSONObject json = new JSONObject(text(message));
            return new TaggedHolder(json.getString("method"), unwrap(json.opt("args")), 1, false);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid method call: " + e.getMessage(), e);
        }
    }

    @Override
    public ByteBuffer c(Object result) {
        return encode(new JSONArray().put(JSONObject.wrap(result)));
    }

    @Override
    public ByteBuffer d(String code, String message, Object details) {
        return encode(new JSONArray().put(code).put(JSONObject.wrap(message)).put(JSONObject.wrap(details)));
    }

    @Override
    public ByteBuffer b(String message, String stackTrace) {
        // The code "error" and null details are fixed here; Flutter's stack-trace error envelope
        // takes both from the caller.
        return encode(new JSONArray().put("error").put(JSONObject.wrap(message)).put(JSONObject.NULL).put(JSONObject.wrap(stackTrace)));
    }

    @Override
    public Object f(ByteBuffer envelope) {
        try {
            JSONArray json = new JSONArray(text(envelope));
            if (json.length() == 1) {
                return unwrap(json.opt(0));
            }
            // Every envelope whose length is not one throws IllegalStateException here; Flutter
            // throws FlutterException, which keeps the code, message and details.
            throw new IllegalStateException(json.opt(0) + ": " + unwrap(json.opt(1)));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid envelope: " + e.getMessage(), e);
        }
    }
}
