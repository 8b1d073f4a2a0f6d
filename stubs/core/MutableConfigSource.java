/* Stand-in for CameraX's ExtendableBuilder view: gives the config being built. */
package core;

import impl.MutableConfig;

public interface MutableConfigSource {
    MutableConfig getMutableConfig();
}
