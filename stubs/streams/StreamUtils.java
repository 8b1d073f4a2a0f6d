/* Stand-in for Kotlin's TextStreamsKt (also read as c5.a_2): hands on kotlin.io. */
package streams;

import java.io.Reader;

public final class StreamUtils {
    public static String readText(Reader reader) {
        return kotlin.io.TextStreamsKt.readText(reader);
    }
}
