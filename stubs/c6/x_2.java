/* Stand-in for a platform bridge that TaggedHolder.create() wraps (kind 26); only held. */
package c6;

public class x_2 {
}
