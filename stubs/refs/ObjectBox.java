/* Stand-in for Kotlin's Ref.ObjectRef (also read as app.lang.Box): a mutable slot shared with a lambda. */
package refs;

public final class ObjectBox {
    public Object value;
}
