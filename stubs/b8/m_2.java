/* Stand-in for Flutter's PlatformViewTouch: a is the view id. */
package b8;

public class m_2 {
    public int a;
}
