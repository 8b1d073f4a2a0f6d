/* Stand-in for a component-registrar reference: kind and the registrar's class name. */
package c6;

public final class d_2 {
    public final int kind;
    public final String a;

    public d_2(int kind, String className) {
        this.kind = kind;
        this.a = className;
    }
}
