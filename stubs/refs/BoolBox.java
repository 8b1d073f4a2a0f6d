/* Stand-in for Kotlin's Ref.BooleanRef (also read as app.lang.Flag): a mutable boolean shared with a lambda. */
package refs;

public final class BoolBox {
    public boolean value;
}
