/* Clock for the credits screen: kind 1 gives the current time in epoch seconds. */
package app.timing;

public final class SecondsClock {
    public final int kind;

    public SecondsClock(int kind) {
        this.kind = kind;
    }

    public final Object nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }
}
