/* Stand-in for Play services' ListenerKey: listener a and its type name b. */
package t4;

public final class h_2 {
    public Object a;
    public String b;
}
