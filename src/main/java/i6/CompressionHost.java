package i6;

/**
 * Runs the compression of a recording into a video. Implemented by the older editor com.evnenor.core.activities.MainActivity.
 */
public interface CompressionHost
{
    void compressRecording(com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange cutRange, boolean overwriteExistingVideo, String projectFilePath);

    void cancelCompression();

    void onCompressionStarted();
}
