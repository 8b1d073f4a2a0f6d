/*
 * Stand-in for a bundled multi-role holder read in two roles: a basic message channel (name W,
 * codec Y) and an action-mode callback wrapper (callback W, context X, menu cache Z, k(mode) the
 * platform wrapper of a mode).
 */
package t6;

public abstract class t_2 {
    public Object W;
    public Object X;
    public Object Y;
    public Object Z;

    public abstract k.e_2 k(k.a_2 mode);
}
