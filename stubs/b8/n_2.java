/* Stand-in for Flutter's PlatformViewResizeRequest: a is the view id. */
package b8;

public class n_2 {
    public int a;
}
