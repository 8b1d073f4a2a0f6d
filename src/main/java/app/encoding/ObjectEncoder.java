/*
 * Single-method callback taking two objects; encoding may throw IOException.
 */
package app.encoding;

import java.io.IOException;

public interface ObjectEncoder {
    void encode(Object o, Object o2) throws IOException;

}
