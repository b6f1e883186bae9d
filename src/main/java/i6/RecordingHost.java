package i6;

/**
 * Starts and stops recording for the recording controls. Implemented by the older editor com.evnenor.core.activities.MainActivity.
 */
public interface RecordingHost
{
    void beginRecording();

    void requestStopRecording();

    void onCaptureStarted();
}
