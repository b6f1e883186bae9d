package h6;

/**
 * Told when recording starts or stops. Implemented by the older editor com.evnenor.core.activities.MainActivity.
 */
public interface RecordingStateListener
{
    void onRecordingStateChanged(boolean recording);
}
