/* Stand-in for CameraX's MutableOptionsBundle: a config map that can be written. */
package impl;

public class MutableConfig extends ReadableConfig {
    public static MutableConfig create() {
        return new MutableConfig();
    }

    public void put(ConfigKey key, Object value) {
        putWithPriority(key, ConfigPriority.OPTIONAL, value);
    }

    public void putWithPriority(ConfigKey key, ConfigPriority priority, Object value) {
        values.put(key, value);
        priorities.put(key, priority);
    }
}
