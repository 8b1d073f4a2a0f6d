/* Stand-in for CameraX's byte-buffer output (its class ranks codecs). */
package codec;

public class ByteBufferCodec {
}
