/*
 * Writes tagged, length-prefixed fields into an Android Parcel. Each typed writer skips a null
 * value entirely, so an absent field leaves no bytes at all. Otherwise it calls beginHeader,
 * writes the body, then calls endHeader. beginHeader emits the field id with 0xFFFF in the high
 * half, followed by a zero size placeholder. endHeader seeks back, patches that placeholder with
 * the body's byte length and restores the write position. The array and list writers put the
 * element count first, then give each element either its own byte length or a 0 for null.
 * writeCompactHeader packs id and size into a single int instead.
 */
package app.support;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public abstract class ParcelWriter {
    public static void writeBundle(Parcel dest, int offset, Bundle value) {
        if (value == null) {
            //just leave it null without putting to the parcel
            return;
        }
        int start = beginHeader(offset, dest);
        dest.writeBundle(value);
        endHeader(start, dest);
    }

    public static void writeByteArray(Parcel dest, int offset, byte[] value) {
        if (value == null) {
            //just leave it null without putting to the parcel
            return;
        }
        int start = beginHeader(offset, dest);
        dest.writeByteArray(value);
        endHeader(start, dest);
    }

    public static void writeBinder(Parcel dest, int offset, IBinder value) {
        if (value == null) {
            //just leave it null without putting to the parcel
            return;
        }
        int start = beginHeader(offset, dest);
        dest.writeStrongBinder(value);
        endHeader(start, dest);
    }

    public static void writeParcelable(Parcel dest, int offset, Parcelable value, int parcelableFlags) {
        if (value == null) {
            //just leave it null without putting to the parcel
            return;
        }
        int start = beginHeader(offset, dest);
        value.writeToParcel(dest, parcelableFlags);
        endHeader(start, dest);
    }

    public static void writeString(Parcel dest, int offset, String value) {
        if (value == null) {
            //just leave it null without putting to the parcel
            return;
        }
        int start = beginHeader(offset, dest);
        dest.writeString(value);
        endHeader(start, dest);
    }

    public static void writeStringArray(Parcel dest, int offset, String[] value) {
        if (value == null) {
            //just leave it null without putting to the parcel
            return;
        }
        int start = beginHeader(offset, dest);
        dest.writeStringArray(value);
        endHeader(start, dest);
    }

    public static void writeParcelableArray(Parcel dest, int offset, Parcelable [] value, int parcelableFlags) {
        if (value == null) {
            //just leave it null without putting to the parcel
            return;
        }
        int start = beginHeader(offset, dest);
        // The element count is written after the header, inside the body, so the field's patched
        // length covers it too.
        final int length = value.length;
        dest.writeInt(length);
        for (int i = 0; i < length; i++) {
            Parcelable parcelable = value[i];
            if (parcelable == null) {
                dest.writeInt(0);
            } else {
                // The 1 written here is only a placeholder: once the element body is written, its
                // byte length replaces it, so a reader can skip the element; a null element keeps
                // the plain 0 written above.
                int elementStart = dest.dataPosition();
                dest.writeInt(1);
                int bodyStart = dest.dataPosition();
                parcelable.writeToParcel(dest, parcelableFlags);
                int bodyEnd = dest.dataPosition();
                dest.setDataPosition(elementStart);
                dest.writeInt(bodyEnd - bodyStart);
                dest.setDataPosition(bodyEnd);
            }
        }
        endHeader(start, dest);
    }

    public static void writeParcelableList(Parcel dest, int offset, List value) {
        if (value == null) {
            //just leave it null without putting to the parcel
            return;
        }
        int start = beginHeader(offset, dest);
        final int length = value.size();
        dest.writeInt(length);
        for (int i = 0; i < length; i++) {
            Parcelable parcelable = (Parcelable) value.get(i);
            if (parcelable == null) {
                dest.writeInt(0);
            } else {
                int elementStart = dest.dataPosition();
                dest.writeInt(1);
                int bodyStart = dest.dataPosition();
                // Unlike the array writer, elements here are always written with flags 0; a list
                // item that is not a Parcelable fails the cast above with ClassCastException.
                parcelable.writeToParcel(dest, 0);
                int bodyEnd = dest.dataPosition();
                dest.setDataPosition(elementStart);
                dest.writeInt(bodyEnd - bodyStart);
                dest.setDataPosition(bodyEnd);
            }
        }
        endHeader(start, dest);
    }

    public static int beginHeader(int fieldId, Parcel dest) {
        // Example: fieldId 3 gives 0xFFFF0003, then a zero int; returning the position just after
        // that zero lets endHeader find the placeholder at start - 4.
        dest.writeInt(fieldId | (65535 << 16));
        dest.writeInt(0);
        return dest.dataPosition();
    }

    public static void endHeader(int start, Parcel dest) {
        int end = dest.dataPosition();
        // Example: start 108 and a body ending at 128 put 20 over the placeholder at 104, and
        // writing resumes at 128.
        dest.setDataPosition(start - 4);
        dest.writeInt(end - start);
        dest.setDataPosition(end);
    }

    public static void writeCompactHeader(Parcel dest, int offset, int size) {
        // Size goes in the high 16 bits and offset in the low 16, so size 8 and offset 2 give
        // 0x00080002; both must fit in 16 bits or the halves overlap.
        dest.writeInt((size << 16) | offset);
    }
}
