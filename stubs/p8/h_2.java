/* Stand-in for Kotlin's Result.Failure (p8.h_2): a caught Throwable kept as a value. */
package p8;

public final class h_2 {
    public final Throwable W;

    public h_2(Throwable exception) {
        this.W = exception;
    }

    @Override
    public String toString() {
        return "Failure(" + W + ")";
    }
}
