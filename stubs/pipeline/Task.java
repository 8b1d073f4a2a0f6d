/* Stand-in for CameraX's processor-node task: hands an output image to a renderer. */
package pipeline;

import processing.ImageHandle;
import processing.SurfaceRenderer;

public class Task implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public Task(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        ((SurfaceRenderer) first).outputs.add((ImageHandle) second);
    }
}
