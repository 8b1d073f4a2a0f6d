/* Stand-in for Flutter's second platform-views controller: j0 its channel handler (X = this), W the view registry, b0 its accessibility delegate, Z the engine's JNI. */
package io.flutter.plugin.platform;

import androidx.lifecycle.j0_2;

import io.flutter.embedding.engine.FlutterJNI;

public abstract class h_2 {
    public j0_2 j0;
    public s7.j W;
    public final a_2 b0 = new a_2();
    public FlutterJNI Z;

    public abstract void c(int viewId);

    public abstract void d();
}
