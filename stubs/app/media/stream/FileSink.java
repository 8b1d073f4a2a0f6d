/* Stand-in for the record plugin's RawContainer: raw PCM into an optional file. */
package app.media.stream;

import java.io.RandomAccessFile;

public class FileSink implements StreamWriter {
    public String path;
    public int trackIndex;
    public RandomAccessFile file;
}
