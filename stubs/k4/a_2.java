/* Stand-in for a defaults object; f is the shared default. */
package k4;

public class a_2 {
    public static final a_2 f = new a_2();
}
