/* Stand-in for AndroidX's PickVisualMedia.ImageAndVideo media type. */
package g;

public final class d_2 extends g_2 {
}
