/* Stand-in for the transport runtime's TransportContext: backend name, extras and priority. */
package transport;

import androidx.lifecycle.e1_2;

import priority.EventPriority;

public final class TransportTarget {
    public final String backendName;
    public final byte[] extras;
    public final EventPriority priority;

    public TransportTarget(String backendName, byte[] extras, EventPriority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static e1_2 builder() {
        return new e1_2();
    }
}
