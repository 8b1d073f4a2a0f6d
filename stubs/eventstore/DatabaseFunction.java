/* Stand-in for the transport runtime's SQLiteEventStore.Function: work done with the database. */
package eventstore;

public interface DatabaseFunction {
    Object apply(Object db);
}
