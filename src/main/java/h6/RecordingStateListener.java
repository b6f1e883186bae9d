package h6;

import com.evnenor.core.interfaces.IRecordStateListener;

/**
 * Told when recording starts or stops. Implemented by the older editor com.evnenor.core.activities.MainActivity.
 * Registered with the project as its record-state listener.
 */
public interface RecordingStateListener extends IRecordStateListener
{
    void onRecordingStateChanged(boolean recording);

    @Override
    default void onRecordStateChanged(boolean started)
    {
        onRecordingStateChanged(started);
    }
}
