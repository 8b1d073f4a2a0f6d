/* Stand-in for the generated plugin registrant: the app's Flutter plugins are not part of this tree, so there is nothing to register. */
package io.flutter.plugins;

import engine.FlutterEngineHost;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngineHost flutterEngine) {
    }
}
