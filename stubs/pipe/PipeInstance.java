/* Stand-in for CameraPipe: made from its config. */
package pipe;

public class PipeInstance {
    public final PipeConfig config;

    public PipeInstance(PipeConfig config) {
        this.config = config;
    }
}
