/* Stand-in for Flutter's PlatformViewCreationRequest: c is the view type key. */
package b8;

public class l_2 {
    public Object c;
}
