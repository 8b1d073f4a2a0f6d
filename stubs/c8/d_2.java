/* Stand-in for Flutter's BinaryMessenger.BinaryMessageHandler. */
package c8;

import java.nio.ByteBuffer;

public interface d_2 {
    void z(ByteBuffer message, t7.e_2 reply) throws Exception;
}
