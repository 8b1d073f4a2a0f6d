/*
 * Builds MediaFormat settings and writers for speech and lossless formats chosen by type: 0
 * AMR-NB, 1 AMR-WB, 2 FLAC, and 3 Opus. The constructor fills supportedValues for the type, and
 * createMediaFormat passes the requested bitrate or sample rate with that list to
 * ArrayIndex.nearest to pick the value it sets. createWriter needs a path and, for AMR and Opus, a
 * minimum Android API level before it builds a file writer.
 */
package app.media.codec;

import android.media.MediaFormat;
import android.os.Build;

import app.media.stream.FileInput;
import app.media.stream.FlacFileSource;
import app.media.stream.StreamWriter;

import checks.Failures;

import app.media.config.EncodeConfig;

import app.support.ArrayIndex;
import app.support.BaseFormatFactory;

import java.io.IOException;

public final class SpeechCodecFactory extends BaseFormatFactory {

    public final int type;
    // Supported bitrates (AMR) or sample rates (FLAC, Opus) for this codec
    public final int[] supportedValues;

    public SpeechCodecFactory(int i) {
        type = i;
        switch (i) {
            // The default branch covers type 0 and any value outside 1 to 3, so those all get the
            // eight AMR-NB bitrates in bits per second.
            default:
                int[] iArr = new int[8];
                iArr[0] = 4750;
                iArr[1] = 5150;
                iArr[2] = 5900;
                iArr[3] = 6700;
                iArr[4] = 7400;
                iArr[5] = 7950;
                iArr[6] = 10200;
                iArr[7] = 12200;
                supportedValues = iArr;
                break;
            case 1:
                iArr = new int[9];
                iArr[0] = 6600;
                iArr[1] = 8850;
                iArr[2] = 12650;
                iArr[3] = 14250;
                iArr[4] = 15850;
                iArr[5] = 18250;
                iArr[6] = 19850;
                iArr[7] = 23050;
                iArr[8] = 23850;
                supportedValues = iArr;
                break;
            case 2:
                iArr = new int[5];
                iArr[0] = 8000;
                iArr[1] = 11025;
                iArr[2] = 22050;
                iArr[3] = 44100;
                iArr[4] = 48000;
                this.supportedValues = iArr;
                break;
            case 3:
                iArr = new int[5];
                iArr[0] = 8000;
                iArr[1] = 12000;
                iArr[2] = 16000;
                iArr[3] = 24000;
                iArr[4] = 48000;
                this.supportedValues = iArr;
                break;
        }
    }

    @Override
    public final java.lang.String getMimeType() {
        switch (this.type) {
            case 0:
                return "audio/3gpp";

            case 1:
                return "audio/amr-wb";

            case 2:
                return "audio/flac";

            case 3:
                return "audio/opus";
        }
        // Type 3 and any unlisted type report Opus.
        return "audio/opus";
    }

    @Override
    public final MediaFormat createMediaFormat(EncodeConfig encodeConfig) {
        String mimeType = getMimeType();
        switch (this.type) {
            case 0:
                MediaFormat mediaFormat = new MediaFormat();

                mediaFormat.setString("mime", mimeType);

                // AMR-NB is fixed at 8000 Hz mono; only the bitrate comes from the config, via
                // ArrayIndex.nearest over the eight listed rates.
                mediaFormat.setInteger("sample-rate", 8000);

                mediaFormat.setInteger("channel-count", 1);

                mediaFormat.setInteger("bitrate", ArrayIndex.nearest(supportedValues, encodeConfig.bitRate));

                return mediaFormat;
            case 1:
                mediaFormat = new MediaFormat();

                mediaFormat.setString("mime", mimeType);

                // AMR-WB is fixed at 16000 Hz mono, with its bitrate chosen from the nine listed
                // rates.
                mediaFormat.setInteger("sample-rate", 16000);

                mediaFormat.setInteger("channel-count", 1);

                mediaFormat.setInteger("bitrate", ArrayIndex.nearest(supportedValues, encodeConfig.bitRate));
                return mediaFormat;

            case 2:
                mediaFormat = new MediaFormat();

                mediaFormat.setString("mime", mimeType);

                // FLAC takes its sample rate from the five listed rates and keeps the channel
                // count as given.
                mediaFormat.setInteger("sample-rate", ArrayIndex.nearest(supportedValues, encodeConfig.sampleRate));

                mediaFormat.setInteger("channel-count", encodeConfig.channelCount);

                // Bitrate 0 is set for the lossless format, and compression level 8 is the highest
                // of FLAC's 0 to 8 range.
                mediaFormat.setInteger("bitrate", 0);

                mediaFormat.setInteger("flac-compression-level", 8);
                return mediaFormat;
            default:
                mediaFormat = new MediaFormat();
                mediaFormat.setString("mime", mimeType);
                // Opus chooses its sample rate from the five listed rates through
                // ArrayIndex.nearest and passes the bitrate through unchanged.
                mediaFormat.setInteger("sample-rate", ArrayIndex.nearest(supportedValues, encodeConfig.sampleRate));
                mediaFormat.setInteger("channel-count", encodeConfig.channelCount);
                mediaFormat.setInteger("bitrate", encodeConfig.bitRate);
                return mediaFormat;

        }
    }

    @Override
    public final StreamWriter createWriter(MediaFormat mediaFormat, String path) throws IOException, IllegalAccessException {

        switch (type) {
            case 0:
                if(path != null){

                    // The API check runs before any writer is built, so on older devices the call
                    // throws IllegalAccessException and creates nothing; AMR-WB below repeats it.
                    if(Build.VERSION.SDK_INT < 26)
                        throw new IllegalAccessException("AmrNb requires min API version: 26");

                    return new FileInput(2, path, false);
                }

                Failures.illegalState("Path not provided. Stream is not supported.");
                return null;

            case 1:
                if(path != null){

                    if(Build.VERSION.SDK_INT < 26)
                        throw new IllegalAccessException("AmrWb requires min API version: 26");

                    return new FileInput(2, path, false);
                }
                Failures.illegalState("Path not provided. Stream is not supported.");
                return null;

            case 2:
                // FLAC has no API level check.
                if(path != null)
                    return new FlacFileSource(path);

                Failures.illegalState("Path not provided. Stream is not supported.");
                // Breaking here reaches the final return null, the same result as the other
                // branches without a path.
                break;
            default:
                if(path != null){

                    // Opus needs API 29 rather than 26.
                    if(Build.VERSION.SDK_INT < 29)
                        throw new IllegalAccessException("Opus requires min API version: 29");

                    // Opus uses FileInput mode 4 where both AMR types use 2.
                    return new FileInput(4, path, false);
                }
                Failures.illegalState("Path not provided. Stream is not supported.");
                return null;
        }
        return null;
    }
}
