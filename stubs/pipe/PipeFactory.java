/* Stand-in for the CameraPipe factory. */
package pipe;

public final class PipeFactory {
    public static PipeInstance create(PipeConfig config) {
        return new PipeInstance(config);
    }
}
