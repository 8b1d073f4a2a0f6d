/* Stand-in for a CameraX builder holder. */
package camera;

public class BuilderHolder {
    public Object value;
}
