/* Stand-in for Flutter's platform-views controller interface as TaggedHolder forwards it. */
package io.flutter.plugin.platform;

public interface g_2 {
    void n(boolean isSyncing);

    boolean b(int viewId);

    void d();

    void c(int viewId);

    void a(io.flutter.view.l_2 callback);

    boolean M();
}
