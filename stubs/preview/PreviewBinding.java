/* Stand-in for the camera plugin's preview: the surface producer it currently uses. */
package preview;

import io.flutter.view.TextureRegistry;

public class PreviewBinding {
    public TextureRegistry.SurfaceProducer surfaceProducer;
}
