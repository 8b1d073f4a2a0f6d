/* Stand-in for Flutter's EventChannel.StreamHandler. */
package c8;

public interface c_2 {
    void l(Object arguments, g_2 events);

    void onCancel();
}
