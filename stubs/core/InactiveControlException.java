/* Stand-in for CameraX's CameraControl.OperationCanceledException. */
package core;

public class InactiveControlException extends Exception {
    public InactiveControlException(String message) {
        super(message);
    }
}
