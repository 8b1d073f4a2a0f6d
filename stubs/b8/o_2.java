/* Stand-in for Flutter's PlatformViewsChannel handler as TaggedHolder forwards it. */
package b8;

public interface o_2 {
    void r(n_2 request, a2.a_2 callback);

    void p(int viewId, double scrollX, double scrollY);

    long C(l_2 request);

    void G(m_2 touch);

    void H(int viewId);

    void q(int viewId, int direction);

    void B(int viewId);

    void x(l_2 request);

    void L(l_2 request);
}
