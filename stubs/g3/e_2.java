/* Stand-in for Play services' ListenerHolder: X is the listener it currently points at. */
package g3;

public final class e_2 {
    public Object X;

    public synchronized s2.f_2 l() {
        return (s2.f_2) X;
    }
}
