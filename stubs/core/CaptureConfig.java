/* Stand-in for CameraX's ImageCaptureConfig. */
package core;

import impl.ReadableConfig;
import impl.UseCaseSettings;

public class CaptureConfig extends UseCaseSettings {
    public CaptureConfig(ReadableConfig config) {
        super(config);
    }
}
