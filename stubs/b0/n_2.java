/* Stand-in for a CameraX callback that TaggedHolder's kind 15 only holds. */
package b0;

public interface n_2 {
}
