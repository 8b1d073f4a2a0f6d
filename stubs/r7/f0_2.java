/* Stand-in for Flutter's key-embedder responder: X maps pressed physical keys to logical keys. */
package r7;

import java.util.HashMap;

public class f0_2 implements g0_2 {
    public final HashMap<Long, Long> X = new HashMap<>();
}
