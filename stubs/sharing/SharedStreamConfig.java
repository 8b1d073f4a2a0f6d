/* Stand-in for CameraX's StreamSharingConfig. */
package sharing;

import impl.ReadableConfig;
import impl.UseCaseSettings;

public class SharedStreamConfig extends UseCaseSettings {
    public SharedStreamConfig(ReadableConfig config) {
        super(config);
    }
}
