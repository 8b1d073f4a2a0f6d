/* Stand-in for AndroidX's PickVisualMedia.VideoOnly media type. */
package g;

public final class f_2 extends g_2 {
}
