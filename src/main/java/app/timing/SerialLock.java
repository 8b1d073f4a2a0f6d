/* Clock for the credits screen: kind 1 gives the current time in epoch seconds. */
package app.timing;

public final class SerialLock {
    public final int kind;

    public SerialLock(int kind) {
        this.kind = kind;
    }

    public final Object next() {
        return System.currentTimeMillis() / 1000;
    }
}
