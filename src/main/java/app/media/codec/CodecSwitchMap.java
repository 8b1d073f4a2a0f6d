/*
 * Builds, once at class initialization, an int table indexed by CodecType ordinal whose values 1
 * to 9 follow AacLc through Wav in the listed order.
 */
package app.media.codec;

import app.media.config.CodecType;

public abstract class CodecSwitchMap {
    // Maps each codec type ordinal to its switch case number.
    public static final int[] CODEC_TYPE_CASES;

    static {
        // Case numbers start at 1, so an entry left at 0 marks a constant with no case. Each
        // assignment sits in its own try so a NoSuchFieldError from a constant absent at run time
        // skips only that entry.
        int[] cases = new int[CodecType.values().length];
        try {
            cases[CodecType.AacLc.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[CodecType.AacEld.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[CodecType.AacHe.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[CodecType.AmrNb.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            cases[CodecType.AmrWb.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            cases[CodecType.Flac.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            cases[CodecType.Pcm16bits.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            cases[CodecType.Opus.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            cases[CodecType.Wav.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        CODEC_TYPE_CASES = cases;
    }
}
