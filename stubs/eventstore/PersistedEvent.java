/* Stand-in for the transport runtime's PersistedEvent: a stored event, its row id and its target. */
package eventstore;

import transport.EventRecord;
import transport.TransportTarget;

public final class PersistedEvent {
    public final long id;
    public final TransportTarget context;
    public final EventRecord event;

    public PersistedEvent(long id, TransportTarget context, EventRecord event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
