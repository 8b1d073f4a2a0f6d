/* Stand-in for CameraX's TargetConfig options. */
package options;

import impl.ConfigKey;

public final class TargetOptions {
    public static final ConfigKey TARGET_CLASS = new ConfigKey("target.class");
    public static final ConfigKey TARGET_NAME = new ConfigKey("target.name");
}
