/*
 * Dagger module that builds an AudioMicManager from a recording and a collaboration instance and
 * returns it as IAudioMicManager.
 */
package com.weltaren.animationscreen.microphone.injection

import com.weltaren.animationscreen.microphone.AudioMicManager
import com.weltaren.animationscreen.microphone.IAudioMicManager
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.recording.IRecording
import dagger.Module

@Module
internal class AudioMicManagerModule {
    fun provideAudioMicManager(
        recording: IRecording,
        collaboration: ICollaboration
    ): IAudioMicManager {
        // Each call constructs a new manager instance.
        return AudioMicManager(recording, collaboration)
    }
}
