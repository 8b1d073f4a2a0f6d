/* Stand-in for the loader manager's view model; e is the factory that makes it. */
package app.platform;

import java.util.function.Function;

public class b_2 {
    public static final Function<Class, Object> e = cls -> new b_2();
}
