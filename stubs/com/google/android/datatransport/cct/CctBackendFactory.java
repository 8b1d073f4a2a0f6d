/* Stand-in for the transport runtime's CCT backend factory, created reflectively by name. */
package com.google.android.datatransport.cct;

public class CctBackendFactory {
}
