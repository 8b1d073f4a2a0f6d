/* Stand-in for Flutter's FlutterJNI (the native engine side, absent here). */
package io.flutter.embedding.engine;

public abstract class FlutterJNI {
    public abstract boolean IsSurfaceControlEnabled();
}
