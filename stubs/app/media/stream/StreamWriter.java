/* Stand-in for the record plugin's IContainerWriter: where encoded audio goes. */
package app.media.stream;

public interface StreamWriter {
}
