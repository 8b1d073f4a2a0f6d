/* Stand-in for AndroidX's PickVisualMedia.VisualMediaType. */
package g;

public abstract class g_2 {
}
