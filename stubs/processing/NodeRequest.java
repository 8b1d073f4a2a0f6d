/* Stand-in for CameraX's OutConfig: the target flags of a node output. */
package processing;

public class NodeRequest {
    public final int targets;

    public NodeRequest(int targets) {
        this.targets = targets;
    }
}
