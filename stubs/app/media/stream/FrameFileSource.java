/* Stand-in for the record plugin's WaveContainer: PCM frames of a given size into a file. */
package app.media.stream;

public class FrameFileSource implements StreamWriter {
    public final String path;
    public final int frameSize;

    public FrameFileSource(String path, int frameSize) {
        this.path = path;
        this.frameSize = frameSize;
    }
}
