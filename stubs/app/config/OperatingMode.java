/* Stand-in for camera-camera2-pipe's session operating mode: its code. */
package app.config;

public class OperatingMode {
    public final int code;

    public OperatingMode(int code) {
        this.code = code;
    }
}
