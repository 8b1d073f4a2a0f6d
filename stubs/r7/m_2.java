/* Stand-in for Flutter's FlutterFragment: T0 is its delegate (T0.g set when it registered plugins itself). */
package r7;

public class m_2 {
    public final h_2 T0 = new h_2();
}
