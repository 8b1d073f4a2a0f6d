/* Stand-in for camera-camera2-pipe's CameraPipe provider: the dispatcher holding its interop parts. */
package cam;

import app.dispatch.EventDispatcher;

public class PipeProvider {
    public final EventDispatcher dispatcher;

    public PipeProvider(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
