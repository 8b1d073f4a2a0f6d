/* Stand-in for c0.x3_2, a kind-selected helper of the bundled code: StationDetailScreen only
   builds one (kind 18, its DEFAULT_LIMIT) and never calls it. */
package c0;

public final class x3_2 {
    public final int kind;

    public x3_2(int kind) {
        this.kind = kind;
    }
}
