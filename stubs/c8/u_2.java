/*
 * Stand-in for Flutter's standard method codec: values (null, booleans, numbers, strings, byte
 * arrays, lists, maps) are written as a type tag and a payload; envelopes start with 0 (success)
 * or 1 (error: code, message, details, stack trace).
 */
package c8;

import app.platform.TaggedHolder;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class u_2 implements p_2 {
    public static final u_2 a = new u_2();

    private static ByteBuffer encode(int envelope, Object... values) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            if (envelope >= 0) {
                out.writeByte(envelope);
            }
            for (Object value : values) {
                write(out, value);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        byte[] array = bytes.toByteArray();
        ByteBuffer buffer = ByteBuffer.allocateDirect(array.length);
        buffer.put(array);
        buffer.flip();
        return buffer;
    }

    /**
     * Numbers and sizes are written big-endian in four bytes here, with no padding. Flutter's
     * standard codec uses native byte order, one-byte sizes below 254, and 8-byte alignment before
     * doubles.
     */
    private static void write(DataOutputStream out, Object value) throws IOException {
        if (value == null) {
            out.writeByte(0);
        } else if (value instanceof Boolean) {
            out.writeByte((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            out.writeByte(3);
            out.writeInt(((Number) value).intValue());
        } else if (value instanceof Long) {
            out.writeByte(4);
            out.writeLong((Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            out.writeByte(6);
            out.writeDouble(((Number) value).doubleValue());
        } else if (value instanceof CharSequence) {
            byte[] utf8 = value.toString().getBytes(StandardCharsets.UTF_8);
            out.writeByte(7);
            out.writeInt(utf8.length);
            out.write(utf8);
        } else if (value instanceof byte[]) {
            out.writeByte(8);
            out.writeInt(((byte[]) value).length);
            out.write((byte[]) value);
        } else if (value instanceof List) {
            out.writeByte(12);
            out.writeInt(((List<?>) value).size());
            for (Object item : (List<?>) value) {
                write(out, item);
            }
        } else if (value instanceof Map) {
            out.writeByte(13);
            out.writeInt(((Map<?, ?>) value).size());
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                write(out, entry.getKey());
                write(out, entry.getValue());
            }
        } else {
            // Typed number arrays and BigInteger end up here, though Flutter encodes them.
            throw new IllegalArgumentException("Unsupported value: " + value);
        }
    }

    private static Object read(DataInputStream in) throws IOException {
        int type = in.readByte();
        switch (type) {
            case 0: return null;
            case 1: return Boolean.TRUE;
            case 2: return Boolean.FALSE;
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 6: return in.readDouble();
            case 7:
            case 8: {
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                return type == 7 ? new String(bytes, StandardCharsets.UTF_8) : bytes;
            }
            case 12: {
                int size = in.readInt();
                ArrayList<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(read(in));
                }
                return list;
            }
            case 13: {
                int size = in.readInt();
                LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
                for (int i = 0; i < size; i++) {
                    map.put(read(in), read(in));
                }
                return map;
            }
            default:
                throw new IllegalArgumentException("Message corrupted: type " + type);
        }
    }

    private static DataInputStream input(ByteBuffer message) {
        ByteBuffer copy = message.duplicate();
        copy.rewind();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        return new DataInputStream(new java.io.ByteArrayInputStream(bytes));
    }

    @Override
    public ByteBuffer a(TaggedHolder call) {
        return encode(-1, call.first, call.second);
    }

    @Override
    public TaggedHolder e(ByteBuffer message) {
        try {
            DataInputStream in = input(message);
            Object method = read(in);
            if (!(method instanceof String)) {
                throw new IllegalArgumentException("Method call corrupted");
            }
            // Bytes left after the arguments are ignored here; Flutter rejects them as a corrupted
            // call.
            return new TaggedHolder(method, read(in), 1, false);
        } catch (IOException e) {
            throw new IllegalArgumentException("Method call corrupted", e);
        }
    }

    @Override
    public ByteBuffer c(Object result) {
        return encode(0, result);
    }

    @Override
    public ByteBuffer d(String code, String message, Object details) {
        // A trailing null follows the details here; Flutter writes only the code, message and
        // details.
        return encode(1, code, message, details, null);
    }

    @Override
    public ByteBuffer b(String message, String stackTrace) {
        return encode(1, "error", message, null, stackTrace);
    }

    @Override
    public Object f(ByteBuffer envelope) {
        try {
            DataInputStream in = input(envelope);
            if (in.readByte() == 0) {
                return read(in);
            }
            // A nonzero first byte throws IllegalStateException here. Flutter throws
            // FlutterException with the code, message and details, and rejects any other flag as
            // corrupted.
            throw new IllegalStateException(read(in) + ": " + read(in));
        } catch (IOException e) {
            throw new IllegalArgumentException("Envelope corrupted", e);
        }
    }
}
