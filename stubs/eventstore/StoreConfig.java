/* Stand-in for the transport runtime's EventStoreConfig: how many events one load returns. */
package eventstore;

public final class StoreConfig {
    public final int loadBatchSize;

    public StoreConfig(int loadBatchSize) {
        this.loadBatchSize = loadBatchSize;
    }
}
