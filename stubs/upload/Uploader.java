/* Stand-in for the transport runtime's Uploader: its event store and its client-health store. */
package upload;

import eventstore.EventStore;

public class Uploader {
    public EventStore eventStore;
    public EventStore healthStore;
}
