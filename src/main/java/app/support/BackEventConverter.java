/*
 * Copies a platform BackEvent's touch point, progress and swipe edge into a b3.b_2, passing the
 * frame time where the platform provides it and 0 otherwise.
 */
package app.support;

import android.os.Build;
import android.window.BackEvent;

public abstract class BackEventConverter {
    public static final b3.b_2 fromBackEvent(BackEvent backEvent) {
        float coordX = backEvent.getTouchX();
        float coordY = backEvent.getTouchY();
        float progress = backEvent.getProgress();
        int swipeEdge = backEvent.getSwipeEdge();
        // Frame time is only available from API 36 on.
        long frameTimeMillis = Build.VERSION.SDK_INT >= 36 ? FrameTimes.of(backEvent) : 0L;
        // Arguments go in the order progress, x, y, edge, time, which is not the order they are
        // read above.
        return new b3.b_2(
                progress,
                coordX,
                coordY,
                swipeEdge,
                frameTimeMillis
        );
    }
}
