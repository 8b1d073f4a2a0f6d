/*
 * Adapts static KmSyncer calls and several generic operations to the two-argument Function2 interface,
 * picking the behavior from the tag fixed at construction. KmSyncer creates tag 0 to post a batch
 * of segments and tag 1 to show a maintenance notification. The other tags work on t8 values,
 * strings and integers. Checked exceptions from the chosen call leave e unchecked through
 * sneakyThrow.
 */
package app.km.sync;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import o9.t_2;

import t.o0_2;

import t9.w_2;

/** Funciones de dos argumentos elegidas por [tag] (0: POST de tramos, 1: aviso de mantenimiento). */
public final class KmDispatch implements Function2 {
    /**
     * Fixed for the life of the instance. A value outside 0-9 falls to the default branch, which
     * casts p0 to w_2.
     */
    public final int tag;

    public KmDispatch(int i) {
        this.tag = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        try {
            switch (this.tag) {
                case 1:
                    KmSyncer.notifyMaintenance((Context) p0, (MaintenanceNotice) p1);
                    // Tag 1 has no result of its own, so it returns kotlin.Unit.INSTANCE.
                    return kotlin.Unit.INSTANCE;
                case 0:
                    // Returns the HTTP status as an Integer. An IOException from postJson is
                    // rethrown unchanged, so syncTramos can catch it as an Exception.
                    return KmSyncer.postJson((String) p0, (String) p1);
                case 2:
                    return (Boolean) p0;
                case 4:
                    return ((t8.g_2) p0).g((t8.e_2) p1);
                case 3:
                    return ((t8.g_2) p0).g((t8.e_2) p1);
                case 5:
                    return ((Integer) p0) + 1;
                case 6:
                    {
                        String acc = (String) p0;
                        t8.e_2 element = (t8.e_2) p1;
                        // Joins elements with ", ". An accumulator of "" and element X give "X";
                        // then "X" and Y give "X, Y".
                        return acc.length() == 0 ? element.toString() : acc + ", " + element;
                    }
                case 7:
                    {
                        t8.g_2 acc = (t8.g_2) p0;
                        t8.e_2 element = (t8.e_2) p1;
                        t8.g_2 combined = element;
                        // Removes the element's key from acc. If nothing remains, the element
                        // alone is returned. Otherwise the value stored under t8.d_2.W, when
                        // present, is taken out and placed outermost, so it wraps the element and
                        // whatever else remained.
                        t8.g_2 removed = acc.x(element.getKey());
                        t8.h_2 empty = t8.h_2.W;
                        if (removed != empty) {
                            t8.d_2 key = t8.d_2.W;
                            t_2 interceptor = (t_2) removed.q(key);
                            if (interceptor == null) {
                                combined = new t8.b_2(element, removed);
                            } else {
                                t8.g_2 left = removed.x(key);
                                if (left == empty) {
                                    combined = new t8.b_2(interceptor, combined);
                                } else {
                                    combined = new t8.b_2(interceptor, new t8.b_2(element, left));
                                }
                            }
                        }
                        return combined;
                    }
                case 8:
                    return p0;
                case 9:
                    if (p0 != null) {
                        // o0_2.b() runs only for a non-null p0. The result is always null.
                        o0_2.b();
                    }
                    return null;
                default:
                    return (w_2) p0;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Relanza cualquier excepción sin declararla. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
