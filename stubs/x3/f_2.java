/* Stand-in for a tagged setting that k4.f_2 is built from. */
package x3;

public final class f_2 {
    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }
}
