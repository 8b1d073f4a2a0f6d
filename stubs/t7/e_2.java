/* Stand-in for Flutter's BinaryMessenger.BinaryReply: a(reply) takes the encoded reply, null when there is none. */
package t7;

import java.nio.ByteBuffer;

public interface e_2 {
    void a(ByteBuffer reply);
}
