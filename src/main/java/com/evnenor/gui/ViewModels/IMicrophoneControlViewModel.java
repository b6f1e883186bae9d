/*
 * Contract for a ViewModel that exposes microphone state and refreshes it.
 */
package com.evnenor.gui.ViewModels;

import androidx.lifecycle.MutableLiveData;

public interface IMicrophoneControlViewModel {
    void updateMicState();
    MutableLiveData getMicState();
}
