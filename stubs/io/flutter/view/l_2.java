/* Stand-in for Flutter's accessibility-bridge callback that both platform-view controllers hold. */
package io.flutter.view;

public interface l_2 {
}
