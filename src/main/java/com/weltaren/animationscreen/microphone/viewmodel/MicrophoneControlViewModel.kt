/*
 * View model that forwards microphone calls to IAudioMicManager. It launches the suspending calls
 * in viewModelScope, so they are cancelled when the view model is cleared.
 */
package com.weltaren.animationscreen.microphone.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnenor.gui.activities.LiveEvent
import com.weltaren.animationscreen.microphone.IAudioMicManager
import kotlinx.coroutines.launch

internal class MicrophoneControlViewModel(
    private val audioMicManager: IAudioMicManager
) : ViewModel(), IMicrophoneControlViewModel {

    override val microphoneEvent = LiveEvent<Boolean?>()

    /**
     * Runs synchronously on the caller's thread, unlike the two launched calls below.
     */
    override fun setMuted(isMuted: Boolean) {
        audioMicManager.setMuted(isMuted)
    }

    override fun syncWithPermission(hasAudioPermission: Boolean) {
        viewModelScope.launch {
            audioMicManager.syncMicrophoneState(hasAudioPermission)
        }
    }

    override fun toggleMicrophone() {
        viewModelScope.launch {
            audioMicManager.changeMicrophoneState()
        }
    }

}
