/* Stand-in for CameraX's DualSurfaceProcessor: the same task handling as the single one. */
package dualprocessing;

import java.util.concurrent.Executor;

import processing.SurfaceRenderer;

public class ResourceNode extends SurfaceRenderer {
    public ResourceNode(Executor executor) {
        super(executor);
    }
}
