/* Stand-in for a container that resolves components by class and builds events (transport name, payload, metadata). */
package components;

import java.util.HashMap;
import java.util.Map;

import transport.EventRecord;

public class ResolvingBuilder implements ComponentResolver {
    public final Map<Class<?>, Object> components = new HashMap<>();
    public final Map<String, String> metadata = new HashMap<>();
    public String transportName;
    public byte[] payload;

    public Object get(Class<?> type) {
        return components.get(type);
    }

    public void addMetadata(String name, String value) {
        metadata.put(name, value);
    }

    public EventRecord build() {
        return new EventRecord(transportName, payload, new HashMap<>(metadata));
    }
}
