/* Stand-in for the record plugin's RecordConfig: codec, bit rate, sample rate and channels asked for. */
package app.media.config;

public final class EncodeConfig {
    public final CodecType codec;
    public final int bitRate;
    public final int sampleRate;
    public final int channelCount;

    public EncodeConfig(CodecType codec, int bitRate, int sampleRate, int channelCount) {
        this.codec = codec;
        this.bitRate = bitRate;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }
}
