/*
 * Converts a camera ImageProxy into a Bitmap by format. Format 1 is copied from the first plane
 * into a new ARGB_8888 bitmap using that plane's row stride. Format 35 is handed to
 * ImageProcessingUtil.b. Formats 256 and 4101 are read as compressed bytes and decoded with
 * BitmapFactory. Any other format throws IllegalArgumentException naming it.
 */
package app.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;

import androidx.camera.core.ImageProcessingUtil;
import androidx.camera.core.ImageProxy;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class ImageProxyConverter {
    public static Bitmap toBitmap(ImageProxy imageProxy) {
        int format = imageProxy.getFormat();
        if (format == PixelFormat.RGBA_8888) {
            Bitmap createBitmap = Bitmap.createBitmap(imageProxy.getWidth(), imageProxy.getHeight(), Bitmap.Config.ARGB_8888);
            ((Buffer) imageProxy.getPlanes()[0].getBuffer()).rewind();
            ImageProcessingUtil.d(createBitmap, imageProxy.getPlanes()[0].getBuffer(), imageProxy.getPlanes()[0].getRowStride());
            return createBitmap;
        }
        if (format != ImageFormat.YUV_420_888) {
            boolean readBuffer = true;
            if (format != ImageFormat.JPEG) {
                if (format != ImageFormat.JPEG_R) {
                    throw new IllegalArgumentException("Incorrect image format of the input image proxy: " + imageProxy.getFormat() + ", only ImageFormat.YUV_420_888 and PixelFormat.RGBA_8888 are supported");
                }
            }
            if (imageProxy.getFormat() != ImageFormat.JPEG && imageProxy.getFormat() != ImageFormat.JPEG_R) {
                readBuffer = false;
            }
            if (!readBuffer) {
                throw new IllegalArgumentException("Incorrect image format of the input image proxy: " + imageProxy.getFormat());
            }
            ByteBuffer buffer = imageProxy.getPlanes()[0].getBuffer();
            // The array is sized by the buffer's capacity and filled from position zero, so the
            // whole plane is handed to the decoder.
            byte[] bArr = new byte[buffer.capacity()];
            ((Buffer) buffer).rewind();
            buffer.get(bArr);
            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bArr, 0, bArr.length, null);
            // BitmapFactory signals undecodable bytes by returning null, which is turned into an
            // exception here.
            if (decodeByteArray != null) {
                return decodeByteArray;
            }
            throw new UnsupportedOperationException("Decode jpeg byte array failed");
        }
        return ImageProcessingUtil.b(imageProxy);
    }
}
