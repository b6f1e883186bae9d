/*
 * Keeps the recording's mute state and the stored microphone-muted preference in step. The
 * decision draws on the microphone count, a preference check, the audio permission and whether
 * collaboration is on. Both public suspend methods write the stored flag through setMuted and then
 * mute or unmute the recording.
 */
package com.weltaren.animationscreen.microphone

import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.EEUtility
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.recording.IRecording

internal class AudioMicManager(
    private val recording: IRecording,
    private val collaboration: ICollaboration
) : IAudioMicManager {

    override fun setMuted(isMuted: Boolean) {
        ApplicationPreferences.getInstance().setMicrophoneIsMuted(isMuted)
    }

    override suspend fun changeMicrophoneState() {
        val audioDevicesCount = DeviceUtility.getMicrophoneCount()
        val isEnabledInPreference = EEUtility.isPreferenceEnabled()

        // Unmutes only when at least one microphone exists and the preference check passes; with a
        // count of 0 it always mutes.
        if (audioDevicesCount > 0 && isEnabledInPreference) {
            recording.unmute()
            setMuted(false)
        } else {
            recording.mute()
            setMuted(true)
        }
    }

    override suspend fun syncMicrophoneState(hasAudioPermission: Boolean) {
        val audioDevicesCount = DeviceUtility.getMicrophoneCount()
        // Stores muted when there is no microphone, no permission, or the current collaboration
        // store value reports isOn.
        val isSessionDisabled =
            audioDevicesCount <= 0 || !hasAudioPermission || collaboration.store.value.isOn
        setMuted(isSessionDisabled)

        applyMuteState()
    }

    /**
     * Picks mute or unmute from the preference check alone, not from the flag stored just before.
     */
    private suspend fun applyMuteState() {
        if (EEUtility.isPreferenceEnabled()) {
            recording.mute()
        } else {
            recording.unmute()
        }
    }
}
