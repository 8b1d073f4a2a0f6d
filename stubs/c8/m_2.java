/* Stand-in for Flutter's MessageCodec: a encodes, b decodes. */
package c8;

import java.nio.ByteBuffer;

public interface m_2 {
    ByteBuffer a(Object message);

    Object b(ByteBuffer message);
}
