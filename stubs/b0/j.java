/* Stand-in for a CameraX configuration that TaggedHolder's kind 15 only holds. */
package b0;

public class j {
}
