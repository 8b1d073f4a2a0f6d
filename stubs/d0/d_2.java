/* Stand-in for a fresh state object that TaggedHolder kinds 26 and 28 keep in second. */
package d0;

public class d_2 {
}
