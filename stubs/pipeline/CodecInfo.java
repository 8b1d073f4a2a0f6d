/* Stand-in for a CameraX output entry: its spec names the output class. */
package pipeline;

public class CodecInfo {
    public final Spec spec;

    public CodecInfo(Spec spec) {
        this.spec = spec;
    }

    public static class Spec {
        public final Class type;

        public Spec(Class type) {
            this.type = type;
        }
    }
}
