/* Stand-in for the transport runtime's SQLiteEventStore (events and their metadata in SQLite) and its drop counts. */
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import health.DropReason;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import transport.EventRecord;
import transport.TransportTarget;

public class EventStore {
    public SQLiteDatabase db;
    public StoreConfig config;
    public final Map<String, Long> dropped = new HashMap<>();

    public SQLiteDatabase getDatabase() {
        return db;
    }

    /**
     * Unlike SQLiteEventStore, reads only id, transport name and payload, and leaves each event's
     * metadata empty.
     */
    public ArrayList<PersistedEvent> loadEvents(SQLiteDatabase db, TransportTarget target, int limit) {
        ArrayList<PersistedEvent> events = new ArrayList<>();
        Cursor c = db.query("events", new String[] {"_id", "transport_name", "payload"}, "backend_name = ? AND priority = ?",
                new String[] {target.backendName, String.valueOf(target.priority.ordinal())}, null, null, "_id", String.valueOf(limit));
        try {
            while (c.moveToNext()) {
                events.add(new PersistedEvent(c.getLong(0), target, new EventRecord(c.getString(1), c.getBlob(2), new HashMap<>())));
            }
        } finally {
            c.close();
        }
        return events;
    }

    public static String toIdList(Iterable<?> events) {
        StringBuilder sb = new StringBuilder("(");
        for (Object e : events) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(((PersistedEvent) e).id);
        }
        return sb.append(')').toString();
    }

    /**
     * Counts drops in memory here, where the library updates its log_event_dropped table.
     */
    public void recordDropped(int count, DropReason reason, String logSource) {
        dropped.merge(logSource + "/" + reason, (long) count, Long::sum);
    }
}
