/* Stand-in for AndroidX's PickVisualMedia.ImageOnly media type. */
package g;

public final class e_2 extends g_2 {
}
