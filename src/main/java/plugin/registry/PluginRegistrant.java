/*
 * Registers plugins on an engine host by finding the static registerWith(FlutterEngineHost) on
 * GeneratedPluginRegistrant through reflection and invoking it. Any failure is logged instead of
 * thrown, so startup goes on without the plugins.
 */
package plugin.registry;

import android.util.Log;

import engine.FlutterEngineHost;

import io.flutter.plugins.GeneratedPluginRegistrant;

import java.lang.reflect.Method;

public abstract class PluginRegistrant {
  public static void registerPlugins(FlutterEngineHost flutterEngine) {
    try {
      Class<?> generatedPluginRegistrant = GeneratedPluginRegistrant.class;
      Method registrationMethod = generatedPluginRegistrant.getDeclaredMethod("registerWith", FlutterEngineHost.class);
      // The receiver is null because registerWith is looked up as a static method.
      registrationMethod.invoke(null, flutterEngine);
    } catch (Exception e) {
      Log.e(
        "GeneratedPluginsRegister",
        "Tried to automatically register plugins with FlutterEngine ("
            + flutterEngine
            + ") but could not find or invoke the GeneratedPluginRegistrant.");
      Log.e("GeneratedPluginsRegister", "Received exception while registering", e);
    }
  }
}
