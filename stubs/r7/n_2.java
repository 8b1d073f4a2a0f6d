/*
 * Stand-in for Flutter's FlutterActivity: onCreate starts the activity's engine and hands it to
 * a(engine) (configureFlutterEngine) so the activity can register its channels. w0 is the
 * attached Flutter fragment, o() the fragment manager.
 */
package r7;

import android.app.Activity;
import android.os.Bundle;

import engine.FlutterEngineHost;

public class n_2 extends Activity {
    public m_2 w0;
    public FlutterEngineHost flutterEngine;
    private final o_2 fragments = new o_2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngineHost();
        a(flutterEngine);
    }

    public void a(FlutterEngineHost flutterEngine) {
    }

    public o_2 o() {
        return fragments;
    }
}
