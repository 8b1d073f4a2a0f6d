/* Stand-in for the encoders' descriptor helpers (app.encoding.EncoderConfigurator, also read as util.EncoderConfigurator): a property is a map entry, built into a FieldDescriptor. */
package app.encoding;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EncoderConfigurator {
    public static Map<Class<?>, Object> property(Class<?> type, Object value) {
        Map<Class<?>, Object> props = new HashMap<>();
        props.put(type, value);
        return props;
    }

    public static FieldDescriptor build(Map<Class<?>, Object> props) {
        return new FieldDescriptor(String.valueOf(props.values()), Collections.unmodifiableMap(props));
    }

    public static Map<Class<?>, Object> forType(Class<?> type, Object value) {
        return property(type, value);
    }

    public static FieldDescriptor register(Map<Class<?>, Object> props) {
        return build(props);
    }
}
