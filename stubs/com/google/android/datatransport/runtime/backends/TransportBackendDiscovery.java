/* Stand-in for the transport runtime's discovery service; its manifest meta-data names the backends. */
package com.google.android.datatransport.runtime.backends;

public class TransportBackendDiscovery {
}
