/* Stand-in for CameraX's Config.OptionPriority. */
package impl;

public enum ConfigPriority {
    OPTIONAL
}
