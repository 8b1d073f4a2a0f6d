/* Stand-in for CameraX's Config.Option: a named key of a config map. */
package impl;

public final class ConfigKey {
    public final String name;

    public ConfigKey(String name) {
        this.name = name;
    }
}
