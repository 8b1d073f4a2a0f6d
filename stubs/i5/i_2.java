/* Stand-in for the location client: z keeps listener transports by key, h() the service's features, q() its proxy. */
package i5;

import java.util.HashMap;

public abstract class i_2 {
    public final HashMap<Object, Object> z = new HashMap<>();

    public abstract r4.c_2[] h();

    public abstract x_2 q();
}
