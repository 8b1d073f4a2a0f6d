/* Stand-in for Guava's ImmutableList base: a read-only List whose elements may sit in an internal array. */
package app.support;

import java.util.AbstractList;

public abstract class BaseImmutableList extends AbstractList<Object> {
    public abstract int copyIntoArray(Object[] dst);

    public abstract int internalArrayStart();

    public abstract int internalArrayEnd();

    public abstract Object[] internalArray();
}
