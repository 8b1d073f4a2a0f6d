/* Stand-in for camera-camera2-pipe's camera control: its lock, pending results and bound surface. */
package control;

import capture.SessionSurface;

import deferred.PendingResult;

public class CameraControlSession {
    public final Object lock = new Object();
    public PendingResult firstCompleter;
    public PendingResult secondCompleter;
    public SessionSurface surface;
    public boolean applied;

    public void bind(SessionSurface surface, boolean applied) {
        synchronized (lock) {
            this.surface = surface;
            this.applied = applied;
        }
    }
}
