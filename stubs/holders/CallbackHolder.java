/* Stand-in for a CameraX value holder. */
package holders;

public class CallbackHolder {
    public Object value;
}
