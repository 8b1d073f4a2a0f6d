/* Stand-in for the type of TaggedHolder.shared (never read here). */
package e8;

public class a_2 {
}
