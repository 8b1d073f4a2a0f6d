/* Stand-in for the camera plugin's surface-producer callback: a cleaned-up surface releases the request. */
package callbacks;

import core.PendingSurfaceRequest;

import io.flutter.view.TextureRegistry;

public class RequestCallback implements TextureRegistry.SurfaceProducer.Callback {
    public final int kind;
    public final PendingSurfaceRequest request;

    public RequestCallback(int kind, PendingSurfaceRequest request) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public void onSurfaceCleanup() {
        request.release();
    }
}
