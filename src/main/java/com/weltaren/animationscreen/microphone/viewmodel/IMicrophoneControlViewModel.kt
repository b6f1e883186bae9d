/*
 * View-model contract for muting, permission sync and toggling, plus a nullable Boolean microphone
 * event stream.
 */
package com.weltaren.animationscreen.microphone.viewmodel

import androidx.lifecycle.MutableLiveData

interface IMicrophoneControlViewModel {
    fun setMuted(isMuted: Boolean)
    fun syncWithPermission(hasAudioPermission: Boolean)
    fun toggleMicrophone()
    val microphoneEvent: MutableLiveData<Boolean?>
}
