/* Stand-in for AndroidX's SupportMenu. */
package l;

public interface m_2 extends android.view.Menu {
}
