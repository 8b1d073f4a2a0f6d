/* Stand-in for camera-camera2-pipe's operating-mode resolver function. */
package app.modes;

import java.util.Map;

import app.config.OperatingMode;
import app.helpers.ResolveArgs;

public interface ModeResolver {
    Object resolve(int code, OperatingMode mode, boolean flag, ResolveArgs args, Object extra, Map modes, Map extras);
}
