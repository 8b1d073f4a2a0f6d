/*
 * Exposes the first count slots of an Object array as a read-only list, and hands that same array
 * and its bounds to callers that copy from it or read it directly.
 */
package app.support;

import java.util.Objects;

public final class ImmutableObjectList extends BaseImmutableList {

    public static final ImmutableObjectList EMPTY = new ImmutableObjectList(new Object[0], 0);
    public final transient Object[] elements;
    public final transient int count;

    /**
     * The array is kept rather than copied, so later changes to it show through; count must not
     * exceed its length.
     */
    public ImmutableObjectList(Object[] elements, int count) {
        this.elements = elements;
        this.count = count;
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, this.count);
        // An in-range slot holding null throws NullPointerException instead of returning null.
        return Objects.requireNonNull(this.elements[index]);
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        // dst must have at least count slots; the return value is the number of elements written.
        System.arraycopy(this.elements, 0, dst, 0, this.count);
        return this.count;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final int internalArrayEnd() {
        return this.count;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int size() {
        return this.count;
    }
}
