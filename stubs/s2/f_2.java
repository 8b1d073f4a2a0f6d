/* Stand-in for a registered location listener: b the listener, c its key (t4.h_2). */
package s2;

public final class f_2 {
    public Object b;
    public Object c;
}
