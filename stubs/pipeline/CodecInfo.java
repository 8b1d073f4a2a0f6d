/* Stand-in for a CameraX output entry: its spec names the output class. */
package pipeline;

public class CodecInfo {
    public Spec spec;

    public static class Spec {
        public Class type;
    }
}
