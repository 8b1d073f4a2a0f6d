/* Stand-in for CameraX's ImageProcessingUtil: RGBA rows into a bitmap, YUV_420_888 to an ARGB bitmap. */
package androidx.camera.core;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * Copies RGBA rows into a bitmap, skipping each row's stride padding, and converts YUV_420_888 to
 * ARGB pixel by pixel with half-resolution chroma, in Java where CameraX uses native code.
 */
public final class ImageProcessingUtil {
    public static void d(Bitmap bitmap, ByteBuffer buffer, int rowStride) {
        int rowBytes = bitmap.getWidth() * 4;
        ByteBuffer packed = ByteBuffer.allocate(rowBytes * bitmap.getHeight());
        for (int y = 0; y < bitmap.getHeight(); y++) {
            buffer.position(y * rowStride);
            buffer.get(packed.array(), y * rowBytes, rowBytes);
        }
        bitmap.copyPixelsFromBuffer(packed);
    }

    public static Bitmap b(ImageProxy image) {
        int width = image.getWidth();
        int height = image.getHeight();
        ImageProxy.PlaneProxy[] planes = image.getPlanes();
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = sample(planes[0], x, y);
                int u = sample(planes[1], x / 2, y / 2) - 128;
                int v = sample(planes[2], x / 2, y / 2) - 128;
                int r = clamp(luma + 1.402f * v);
                int g = clamp(luma - 0.344f * u - 0.714f * v);
                int b = clamp(luma + 1.772f * u);
                argb[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int sample(ImageProxy.PlaneProxy plane, int x, int y) {
        return plane.getBuffer().get(y * plane.getRowStride() + x * plane.getPixelStride()) & 0xff;
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
