/* Stand-in for the transport runtime's Uploader: its event store and its client-health store. */
package upload;

import eventstore.EventStore;

public class Uploader {
    public final EventStore eventStore;
    public final EventStore healthStore;

    public Uploader(EventStore eventStore, EventStore healthStore) {
        this.eventStore = eventStore;
        this.healthStore = healthStore;
    }
}
