/* Stand-in for Flutter's KeyboardManager: W holds its responders (r7.g0_2[]). */
package q4;

public class e_2 {
    public Object W;
}
