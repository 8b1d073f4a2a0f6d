/* Stand-in for CameraPipe.CameraInteropConfig. */
package pipe;

import app.dispatch.EventDispatcher;

import interop.InteropTarget;

import shared.CameraOptions;

public class PipeInterop {
    public final InteropTarget target;
    public final EventDispatcher dispatcher;
    public final CameraOptions options;

    public PipeInterop(InteropTarget target, EventDispatcher dispatcher, CameraOptions options) {
        this.target = target;
        this.dispatcher = dispatcher;
        this.options = options;
    }
}
