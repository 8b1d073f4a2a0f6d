/* Stand-in for Flutter's PlatformViewRegistry: a maps view type keys to their factories. */
package s7;

import java.util.HashMap;

public class j {
    public final HashMap<String, Object> a = new HashMap<>();
}
