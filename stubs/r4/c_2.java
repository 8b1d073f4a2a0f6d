/* Stand-in for Play services' Feature: name W and version X (a()). */
package r4;

public final class c_2 {
    public String W;
    public long X;

    public long a() {
        return X;
    }
}
