/*
 * Contract for storing the muted flag and changing or syncing microphone state.
 */
package com.weltaren.animationscreen.microphone

interface IAudioMicManager {
    fun setMuted(isMuted: Boolean)
    suspend fun changeMicrophoneState()
    suspend fun syncMicrophoneState(hasAudioPermission: Boolean)
}
