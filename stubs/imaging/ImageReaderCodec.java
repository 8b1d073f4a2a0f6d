/* Stand-in for CameraX's ImageReader-backed output (its class ranks codecs). */
package imaging;

public class ImageReaderCodec {
}
