/* Stand-in for a CameraX state change handed to observers. */
package state;

import impl.UpdateEvent;

public class StateChange implements UpdateEvent {
}
