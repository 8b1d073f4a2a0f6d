/* Stand-in for Kotlin's Charsets (also read as m9.a_2.a): hands on kotlin.text.Charsets. */
package text;

import java.nio.charset.Charset;

public final class Charsets {
    public static final Charset UTF_8 = kotlin.text.Charsets.UTF_8;
}
