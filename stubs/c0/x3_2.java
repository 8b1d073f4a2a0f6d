/* Stand-in for a kind-selected class of the bundled AndroidX code (package c0, R8's merged
   lambdas): StationDetailScreen only builds one (kind 18, its DEFAULT_LIMIT) and never calls it. */
package c0;

public final class x3_2 {
    public final int kind;

    public x3_2(int kind) {
        this.kind = kind;
    }
}
