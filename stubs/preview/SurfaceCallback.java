/* Stand-in for the surface-result listener of a SurfaceRequest: releases the surface once done. */
package preview;

import android.view.Surface;

public class SurfaceCallback implements Runnable {
    public final int kind;
    public final Surface surface;

    public SurfaceCallback(int kind, Surface surface) {
        this.kind = kind;
        this.surface = surface;
    }

    @Override
    public void run() {
        surface.release();
    }
}
