/* Stand-in for the engine part that TaggedHolder kind 18 holds. */
package e8;

public class b_2 {
}
