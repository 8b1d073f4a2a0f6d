/* Stand-in for CameraX's ImageAnalysisConfig. */
package capture;

import impl.ReadableConfig;
import impl.UseCaseSettings;

public class AnalysisConfig extends UseCaseSettings {
    public AnalysisConfig(ReadableConfig config) {
        super(config);
    }
}
