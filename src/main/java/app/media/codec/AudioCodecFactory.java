/*
 * Builds MediaFormat settings and output writers for one audio format chosen by type: 0 for AAC, 1
 * for raw audio into a FileSink, any other value for raw audio into a FrameFileSource.
 * createWriter reads keys back from the format it is given, such as aac-profile and
 * x-frame-size-in-bytes, so that format should come from createMediaFormat of the same type.
 * supportsConfig tells which configs a type accepts.
 */
package app.media.codec;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import app.media.stream.AacStreamWriter;
import app.media.stream.FileInput;
import app.media.stream.FileSink;
import app.media.stream.FrameFileSource;
import app.media.stream.StreamWriter;

import checks.Failures;

import app.media.config.CodecType;
import app.media.config.EncodeConfig;

import app.support.BaseFormatFactory;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class AudioCodecFactory extends BaseFormatFactory {
    public final int type;

    public AudioCodecFactory(int type) { this.type = type; }

    @Override
    public final String getMimeType() {
        switch (type) {
            case 0: return "audio/mp4a-latm";
            case 1: return "audio/raw";
            default: return "audio/raw";
        }
    }

    @Override
    public final MediaFormat createMediaFormat(EncodeConfig encodeConfig) {
        String mimeType = getMimeType();
        switch (type) {
            case 0:
                MediaFormat mediaFormat = new MediaFormat();

                mediaFormat.setString("mime", mimeType);
                mediaFormat.setInteger("sample-rate", encodeConfig.sampleRate);
                mediaFormat.setInteger("channel-count", encodeConfig.channelCount);
                mediaFormat.setInteger("bitrate", encodeConfig.bitRate);

                // Any codec other than LC, ELD and HE leaves aac-profile unset.
                if (encodeConfig.codec == CodecType.AacLc) {
                    mediaFormat.setInteger("aac-profile", MediaCodecInfo.CodecProfileLevel.AACObjectLC);

                } else if (encodeConfig.codec == CodecType.AacEld) {
                    mediaFormat.setInteger("aac-profile", MediaCodecInfo.CodecProfileLevel.AACObjectELD);
                } else if (encodeConfig.codec == CodecType.AacHe) {
                    mediaFormat.setInteger("aac-profile", MediaCodecInfo.CodecProfileLevel.AACObjectHE);
                }
                return mediaFormat;

            case 1:
                // For stereo input the frame size is 2 * 16 / 8 = 4 bytes.
                int channelCount = encodeConfig.channelCount;
                mediaFormat = new MediaFormat();
                mediaFormat.setString("mime", mimeType);
                mediaFormat.setInteger("sample-rate", encodeConfig.sampleRate);
                mediaFormat.setInteger("channel-count", encodeConfig.channelCount);

                // 16-bit PCM: bytes per frame = channels * 2
                mediaFormat.setInteger("x-frame-size-in-bytes", channelCount * 16 / 8);
                return mediaFormat;
            default:
                channelCount = encodeConfig.channelCount;
                mediaFormat = new MediaFormat();

                mediaFormat.setString("mime", mimeType);
                mediaFormat.setInteger("sample-rate", encodeConfig.sampleRate);
                mediaFormat.setInteger("channel-count", encodeConfig.channelCount);

                mediaFormat.setInteger("x-frame-size-in-bytes", channelCount * 16 / 8);
                return mediaFormat;
        }
    }

    @Override
    public final StreamWriter createWriter(MediaFormat mediaFormat, String path) throws IOException {
        switch (type) {
            case 0:
                // Without a path, only AAC-LC (profile 2) can be streamed, through
                // AacStreamWriter; other profiles go to Failures.illegalState and then null.
                if(path == null){
                    int aacProfile = mediaFormat.getInteger("aac-profile");
                    if (aacProfile == MediaCodecInfo.CodecProfileLevel.AACObjectLC) {
                        return new AacStreamWriter(mediaFormat.getInteger("sample-rate"), mediaFormat.getInteger("channel-count"), aacProfile);
                    }
                    Failures.illegalState("Stream is not supported.");
                    return null;
                }
                // A path sends AAC output to FileInput, whatever the profile.
                return new FileInput(0, path, true);
            case 1:
                FileSink fileSink = new FileSink();
                fileSink.path = path;
                fileSink.trackIndex = -1;

                if(path != null) {
                    // With a path, the file is opened for read-write and truncated to zero length
                    // so old contents are discarded; without one the sink gets no file.
                    RandomAccessFile file = new RandomAccessFile(path, "rw");
                    file.setLength(0L);
                    fileSink.file = file;
                }
                return fileSink;
            default:
                // Raw output for other types needs a path; the frame size set by createMediaFormat
                // is passed on to FrameFileSource.
                if(path != null){
                    return new FrameFileSource(path, mediaFormat.getInteger("x-frame-size-in-bytes"));
                }

                Failures.illegalState("Path not provided. Stream is not supported.");
                return null;
        }
    }

    @Override
    public boolean supportsConfig(EncodeConfig encodeConfig) {
        switch (type) {
            case 0: return encodeConfig.codec == CodecType.AacLc;

            case 1: return true;
            default: return super.supportsConfig(encodeConfig);
        }
    }
}
