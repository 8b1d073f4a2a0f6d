/* Stand-in for a settings-channel configuration: a is its generation number. */
package b8;

public class r {
    public int a;
}
