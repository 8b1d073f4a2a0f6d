/* Stand-in for AppCompat's ActionMode (only passed on here). */
package k;

public abstract class a_2 {
}
