/* Stand-in for the media picker's options: c is the requested item limit, null when none. */
package k8;

public final class f_2 {
    public Long c;
}
