/*
 * Links a camera control session to the session surface lifecycle. Attaching a non-null surface
 * re-registers the control with the dispatcher and binds it to that surface. Reset fails any
 * pending results and unregisters the control. Only surface changes after construction.
 */
package camera.session;

import capture.CameraInfoHolder;
import capture.ControlDispatcher;
import capture.SessionListener;
import capture.SessionSurface;

import control.CameraControlSession;

import core.InactiveControlException;

import deferred.PendingResult;

public final class CameraSurfaceBinder implements SessionListener {
    public final CameraControlSession cameraControl;
    public final CameraInfoHolder cameraInfo;
    public final ControlDispatcher cameraManager;
    public SessionSurface surface;

    public CameraSurfaceBinder(CameraControlSession cameraControl, CameraInfoHolder cameraInfo, ControlDispatcher cameraManager) {
        this.cameraControl = cameraControl;
        this.cameraInfo = cameraInfo;
        this.cameraManager = cameraManager;
    }

    @Override
    public final void attach(SessionSurface surface) {
        this.surface = surface;
        if (surface != null) {
            // Removing first keeps repeated attach calls from registering the control twice; it is
            // then added back on the camera info's executor.
            this.cameraManager.remove(this.cameraControl);
            this.cameraManager.add(this.cameraControl, this.cameraInfo.executor);
            this.cameraControl.bind(surface, false);
        }
    }

    @Override
    public final void reset() {
        CameraControlSession control = this.cameraControl;
        synchronized (control.lock) {
            PendingResult firstPending = control.firstCompleter;
            if (firstPending != null) {
                // Each field is cleared under the lock before its result is failed, so every
                // pending result fails once and later code finds no stale completer.
                control.firstCompleter = null;
                firstPending.fail(new InactiveControlException("The camera control has became inactive."));
            }
            PendingResult secondPending = control.secondCompleter;
            if (secondPending != null) {
                control.secondCompleter = null;
                secondPending.fail(new InactiveControlException("The camera control has became inactive."));
            }
        }
        this.cameraManager.remove(this.cameraControl);
    }
}
