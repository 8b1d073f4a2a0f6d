/* Stand-in for Flutter's BasicMessageChannel.MessageHandler. */
package c8;

public interface b_2 {
    void h(Object message, h_2 reply);
}
