/* Stand-in for CameraX's Config: a map of options with their priorities. */
package impl;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ReadableConfig {
    protected final Map<ConfigKey, Object> values = new LinkedHashMap<>();
    protected final Map<ConfigKey, ConfigPriority> priorities = new HashMap<>();

    public Set<ConfigKey> keys() {
        return values.keySet();
    }

    /**
     * Gives null for a missing key, where CameraX throws IllegalArgumentException.
     */
    public ConfigPriority priorityOf(ConfigKey key) {
        return priorities.get(key);
    }

    public Object valueOf(ConfigKey key) {
        return values.get(key);
    }

    public Object getOrDefault(ConfigKey key, Object fallback) {
        return values.containsKey(key) ? values.get(key) : fallback;
    }
}
