/* Stand-in for the Flutter fragment's delegate: g tells whether the fragment registers plugins itself. */
package r7;

public class h_2 {
    public boolean g;
}
