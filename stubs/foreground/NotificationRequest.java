/* Stand-in for the geolocator plugin's ForegroundNotificationOptions. */
package foreground;

public class NotificationRequest {
    public Object iconResource;
    public String title;
    public String text;
    public boolean ongoing;
    public Integer color;
}
