/* Stand-in for the record plugin's AdtsContainer: AAC frames streamed with ADTS headers. */
package app.media.stream;

public class AacStreamWriter implements StreamWriter {
    public final int sampleRate;
    public final int channelCount;
    public final int aacProfile;

    public AacStreamWriter(int sampleRate, int channelCount, int aacProfile) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.aacProfile = aacProfile;
    }
}
