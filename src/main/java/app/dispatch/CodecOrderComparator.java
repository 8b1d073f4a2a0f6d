/*
 * Orders codec entries by the class of each entry's spec type, so that image-reader and
 * byte-buffer codecs sort first, other types come next and MediaCodec comes last.
 */
package app.dispatch;

import android.media.MediaCodec;

import codec.ByteBufferCodec;

import imaging.ImageReaderCodec;

import java.util.Comparator;

import pipeline.CodecInfo;

public final class CodecOrderComparator
        implements Comparator {
    public final SurfaceOrderQuirkCheck surfaceOrderCheck;

    public CodecOrderComparator(SurfaceOrderQuirkCheck surfaceOrderCheck) {
        this.surfaceOrderCheck = surfaceOrderCheck;
    }

    /**
     * Ranks are 0, 1 or 2, so the difference stays within -2..2. MediaCodec against
     * ImageReaderCodec returns 2 - 0 = 2, which places MediaCodec after it, and equal ranks return
     * 0.
     */
    @Override
    public final int compare(Object infoLeft, Object infoRight) {
        int compResult, totalResult = 0;
        SurfaceOrderQuirkCheck surfaceOrderCheck = this.surfaceOrderCheck;
        CodecInfo info1 = (CodecInfo) infoLeft;
        CodecInfo info2 = (CodecInfo) infoRight;
        // Throws NullPointerException if the comparator was built with a null check object.
        surfaceOrderCheck.getClass();
        Class target1 = info1.spec.type;
        if (target1 == MediaCodec.class) {
            compResult = 2;
        } else if (target1 == ImageReaderCodec.class || target1 == ByteBufferCodec.class) {
            compResult = 0;
        } else {
            compResult = 1;
        }
        Class target2 = info2.spec.type;
        if (target2 == MediaCodec.class) {
            totalResult = 2;
        } else if (target2 == ImageReaderCodec.class || target2 == ByteBufferCodec.class) {
            totalResult = 0;
        } else {
            totalResult = 1;
        }
        return compResult - totalResult;
    }
}
