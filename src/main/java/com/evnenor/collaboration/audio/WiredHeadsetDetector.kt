/*
 * Tracks whether a wired headset is plugged in. The value starts from AudioManager at
 * construction, and after that it changes only through setWiredHeadsetOn, which the receiver built
 * here calls. The code here does not register that receiver, so later updates depend on a caller
 * registering the instance returned by getReceiver.
 */
package com.evnenor.collaboration.audio

import android.content.Context
import android.media.AudioManager

import com.weltaren.common.ExplainApplication

internal class WiredHeadsetDetector(context: ExplainApplication, chatAudioManager: ChatAudioManager) {
    val appContext: ExplainApplication
    private var wiredHeadsetOn = false

    private val wiredHeadsetBroadcastReceiver: WiredHeadsetBroadcastReceiver
    fun isWiredHeadsetOn(): Boolean {
        return wiredHeadsetOn
    }

    fun setWiredHeadsetOn(value: Boolean) {
        wiredHeadsetOn = value
    }

    fun getReceiver(): WiredHeadsetBroadcastReceiver {
        return wiredHeadsetBroadcastReceiver
    }

    init {
        appContext = context
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        wiredHeadsetOn = audioManager.isWiredHeadsetOn
        wiredHeadsetBroadcastReceiver = WiredHeadsetBroadcastReceiver(WiredHeadsetStateListener(this, chatAudioManager))
    }
}
