/* Stand-in for the record plugin's MuxerContainer: a MediaMuxer output format (0 mp4, 2 3gpp, 4 ogg) on a path. */
package app.media.stream;

public class FileInput implements StreamWriter {
    public final int format;
    public final String path;
    public final boolean flag;

    public FileInput(int format, String path, boolean flag) {
        this.format = format;
        this.path = path;
        this.flag = flag;
    }
}
