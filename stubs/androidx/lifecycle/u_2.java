/* Stand-in for the loader manager's host (a LifecycleOwner); only its class and identity are read. */
package androidx.lifecycle;

public class u_2 {
}
