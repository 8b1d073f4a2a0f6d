/* Stand-in for the transport runtime's EventInternal: transport name, payload and metadata. */
package transport;

import components.ResolvingBuilder;

import java.util.Map;

/**
 * Unlike EventInternal, holds no timestamps, and toBuilder copies just these three fields.
 */
public final class EventRecord {
    public final String transportName;
    public final byte[] payload;
    public final Map<String, String> metadata;

    public EventRecord(String transportName, byte[] payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        this.metadata = metadata;
    }

    public ResolvingBuilder toBuilder() {
        ResolvingBuilder b = new ResolvingBuilder();
        b.transportName = transportName;
        b.payload = payload;
        b.metadata.putAll(metadata);
        return b;
    }
}
