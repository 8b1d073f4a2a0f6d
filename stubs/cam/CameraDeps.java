/* Stand-in for camera-camera2-pipe's adapter dependencies: the lazy pipe, config and handlers. */
package cam;

import handlers.HandlerSet;

import kotlin.Lazy;

public class CameraDeps {
    public final Lazy pipe;
    public final CameraConfig config;
    public final HandlerSet handlers;

    public CameraDeps(Lazy pipe, CameraConfig config, HandlerSet handlers) {
        this.pipe = pipe;
        this.config = config;
        this.handlers = handlers;
    }
}
