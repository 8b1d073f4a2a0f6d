/* Stand-in for the record plugin's Format base: a format's mime type, MediaFormat, writer and accepted configs. */
package app.support;

import android.media.MediaFormat;

import app.media.config.EncodeConfig;
import app.media.stream.StreamWriter;

import java.io.IOException;

public abstract class BaseFormatFactory {
    public abstract String getMimeType();

    public abstract MediaFormat createMediaFormat(EncodeConfig encodeConfig);

    public abstract StreamWriter createWriter(MediaFormat mediaFormat, String path) throws IOException, IllegalAccessException;

    public boolean supportsConfig(EncodeConfig encodeConfig) {
        return true;
    }
}
