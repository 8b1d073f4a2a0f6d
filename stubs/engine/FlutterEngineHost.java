/* Stand-in for Flutter's FlutterEngine: c is its Dart executor, whose messenger (c.b0) carries the channels. */
package engine;

public class FlutterEngineHost {
    public final k.j c = new k.j();
}
