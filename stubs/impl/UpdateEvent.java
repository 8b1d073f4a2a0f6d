/* Stand-in for CameraX's observable update value. */
package impl;

public interface UpdateEvent {
}
