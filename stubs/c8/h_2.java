/* Stand-in for Flutter's BasicMessageChannel.Reply. */
package c8;

public interface h_2 {
    void f(Object reply);
}
