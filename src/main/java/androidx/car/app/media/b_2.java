/* Success listener of a task; kind 15 hands the recognized text to the mapper in first. */
package androidx.car.app.media;

import kotlin.jvm.functions.Function1;

import s5.SuccessListener;

public final class b_2 implements SuccessListener {
    public final int kind;
    public final Object first;

    public b_2(int kind, Object first) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public void onSuccess(Object result) {
        ((Function1) first).invoke(result);
    }
}
