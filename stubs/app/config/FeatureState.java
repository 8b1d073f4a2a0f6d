/* Stand-in for camera-camera2-pipe's on/off feature state. */
package app.config;

public class FeatureState {
    public boolean on;

    public boolean isOn() {
        return on;
    }
}
