/*
 * Tracks whether the microphone can be used for the given project. The constructor records in
 * ApplicationPreferences whether the device has a microphone and posts an initial micState.
 * updateMicState then starts recording through AudioMicManager, passing a listener that receives
 * micState.
 */
package com.evnenor.gui.ViewModels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import support.MicRecordStateListener;

import com.evnenor.core.AudioMicManager;
import com.evnenor.core.Project;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.EEUtility;

import java.util.Objects;

public class MicrophoneControlViewModel extends ViewModel implements IMicrophoneControlViewModel {

    public final MutableLiveData micState = new MutableLiveData();

    public final AudioMicManager micManager;

    /**
     * micState starts true only if the device reports at least one microphone and
     * EEUtility.isPreferenceEnabled returns false. postValue delivers that value to observers
     * later, on the main thread.
     */
    public MicrophoneControlViewModel(Project currentProject) {
        micManager = new AudioMicManager(currentProject);
        boolean hasMicrophone = DeviceUtility.getMicrophoneCount() > 0;
        ApplicationPreferences.getInstance().setMicrophoneUnavailable(!hasMicrophone);
        micState.postValue(DeviceUtility.getMicrophoneCount() > 0 && !EEUtility.isPreferenceEnabled());
    }

    @Override
    public final void updateMicState() {
        Objects.requireNonNull(micState);
        // The listener gets micState itself, so the listener can update the observable state
        // directly.
        micManager.startRecording(new MicRecordStateListener(micState, 2));
    }

    @Override
    public final MutableLiveData getMicState() {
        return micState;
    }
}
