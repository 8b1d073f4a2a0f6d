/* Stand-in for Firebase Messaging's RequestDeduplicator: pending requests by key. */
package requests;

import collection.KeyedMap;

public class RequestDeduplicator {
    public final KeyedMap pending = new KeyedMap();
}
