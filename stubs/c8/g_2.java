/* Stand-in for Flutter's EventChannel.EventSink (only held, never called here). */
package c8;

public interface g_2 {
}
