/* Stand-in for a CameraX camera state update handed to observers. */
package core;

import impl.UpdateEvent;

public class StateUpdate implements UpdateEvent {
}
