/* Stand-in for CameraX's UseCaseConfig: a use case's options over a read-only config. */
package impl;

public class UseCaseSettings {
    public static final ConfigKey CAPTURE_TYPE = new ConfigKey("useCase.captureType");

    public final ReadableConfig config;

    public UseCaseSettings(ReadableConfig config) {
        this.config = config;
    }
}
