/* Stand-in for a platform-view controller's accessibility delegate: a is the installed callback. */
package io.flutter.plugin.platform;

public class a_2 {
    public io.flutter.view.l_2 a;
}
