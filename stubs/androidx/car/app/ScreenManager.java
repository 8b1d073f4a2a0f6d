/* Stand-in for the Car App Library's ScreenManager: the screen stack, with the lifecycle moves
   and results of push and pop. */
package androidx.car.app;

import androidx.lifecycle.Lifecycle.State;

import java.util.ArrayDeque;

public final class ScreenManager {
    final ArrayDeque<Screen> stack = new ArrayDeque<>();
    private final HeadUnit host;

    ScreenManager(HeadUnit host) {
        this.host = host;
    }

    public Screen getTop() {
        return stack.peek();
    }

    /** Push. */
    public void b(Screen screen) {
        Screen previous = stack.peek();
        stack.push(screen);
        screen.X.moveTo(State.CREATED);
        if (previous != null) {
            previous.X.moveTo(State.CREATED);
        }
        screen.X.moveTo(host.state);
        host.invalidate(screen);
    }

    /** Push for result: the listener gets what the pushed screen sets as result, or null. */
    public void d(Screen screen, x_2 listener) {
        screen.resultListener = listener;
        b(screen);
    }

    /** Pop; the root screen stays. A set listener gets the result (null if none) before DESTROYED. */
    public void a() {
        if (stack.size() <= 1) {
            return;
        }
        Screen popped = stack.pop();
        if (popped.resultListener != null) {
            popped.resultListener.a(popped.result);
        }
        popped.X.moveTo(State.DESTROYED);
        Screen top = stack.peek();
        top.X.moveTo(host.state);
        host.invalidate(top);
    }
}
