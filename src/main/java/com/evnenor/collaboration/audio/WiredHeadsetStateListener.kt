/*
 * Holds a detector and a ChatAudioManager so the broadcast receiver can reach both through a
 * single constructor argument; it only stores them and returns them.
 */
package com.evnenor.collaboration.audio

internal class WiredHeadsetStateListener(
    detector: WiredHeadsetDetector,
    chatAudioManager: ChatAudioManager
) :
    IHeadsetStateListener {
    fun getDetector(): WiredHeadsetDetector {
        return detector
    }

    fun getChatAudioManager(): ChatAudioManager {
        return chatAudioManager
    }

    private val detector: WiredHeadsetDetector

    private val chatAudioManager: ChatAudioManager

    init {
        this.detector = detector
        this.chatAudioManager = chatAudioManager
    }
}
