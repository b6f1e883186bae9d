package h6;

import com.evnenor.core.recording.enums.MCCRecordingMode;

/**
 * Told which recording mode (overwrite, mix, insert) the user picked.
 */
public interface RecordingModeListener {
    void onRecordingModeSelected(MCCRecordingMode mode);
}
