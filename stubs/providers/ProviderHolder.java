/* Stand-in for a CameraX provider holder. */
package providers;

public class ProviderHolder {
    public Object value;
}
