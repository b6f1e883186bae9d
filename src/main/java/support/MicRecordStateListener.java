package support;

import androidx.lifecycle.MutableLiveData;

import com.evnenor.core.AudioMicManager;

/**
 * Result of a microphone recording request (index 2): the microphone state becomes whether
 * recording started.
 */
public final class MicRecordStateListener implements AudioMicManager.IAudioRecordStateListener {
    private final MutableLiveData<Boolean> micState;
    private final int index;

    public MicRecordStateListener(MutableLiveData<Boolean> micState, int index) {
        this.micState = micState;
        this.index = index;
    }

    @Override
    public void onRecordStateChanged(boolean recordStarted) {
        switch (index) {
            case 2:
                micState.setValue(recordStarted);
                break;
        }
    }
}
