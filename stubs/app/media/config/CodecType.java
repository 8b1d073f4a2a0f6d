/* Stand-in for the record plugin's AudioEncoder enum. */
package app.media.config;

public enum CodecType {
    AacLc, AacEld, AacHe, AmrNb, AmrWb, Flac, Pcm16bits, Opus, Wav
}
