/* Stand-in for ImageAnalysis output image formats. */
package imaging;

public enum OutputFormat {
    DEFAULT,
    YUV
}
