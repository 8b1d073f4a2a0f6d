/* Stand-in for CameraX's OptionsBundle: a read-only copy of a config. */
package impl;

public class FrozenConfig extends ReadableConfig {
    public static FrozenConfig copyOf(ReadableConfig source) {
        FrozenConfig copy = new FrozenConfig();
        copy.values.putAll(source.values);
        copy.priorities.putAll(source.priorities);
        return copy;
    }
}
