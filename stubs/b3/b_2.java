/* Stand-in for AndroidX's BackEventCompat: progress, touch point, swipe edge and frame time. */
package b3;

public final class b_2 {
    public final float a;
    public final float b;
    public final float c;
    public final int d;
    public final long e;

    public b_2(float progress, float touchX, float touchY, int swipeEdge, long frameTimeMillis) {
        this.a = progress;
        this.b = touchX;
        this.c = touchY;
        this.d = swipeEdge;
        this.e = frameTimeMillis;
    }
}
