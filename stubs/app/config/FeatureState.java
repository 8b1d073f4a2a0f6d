/* Stand-in for camera-camera2-pipe's on/off feature state. */
package app.config;

public class FeatureState {
    public final boolean on;

    public FeatureState(boolean on) {
        this.on = on;
    }

    public boolean isOn() {
        return on;
    }
}
