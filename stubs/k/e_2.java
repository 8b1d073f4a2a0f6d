/* Stand-in for AppCompat's platform ActionMode wrapper around a k.a_2. */
package k;

public abstract class e_2 extends android.view.ActionMode {
}
