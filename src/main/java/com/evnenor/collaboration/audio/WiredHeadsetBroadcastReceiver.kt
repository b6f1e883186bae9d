/*
 * Handles headset broadcasts by reading the state extra, where 1 means plugged. It records that
 * value in the detector and sets the speakerphone to the opposite value.
 */
package com.evnenor.collaboration.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class WiredHeadsetBroadcastReceiver(private val stateListener: WiredHeadsetStateListener) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra reads as 0, so it counts as unplugged.
        val plugged = intent.getIntExtra("state", 0) == 1

        // Remember plugged state
        stateListener.getDetector().setWiredHeadsetOn(plugged);

        // Use the speakerphone only while no wired headset is plugged in
        val speakerphoneOn = !plugged
        val audioManager = stateListener.getChatAudioManager().m_audioManager
        // The setter runs only when the value differs from the current speakerphone state.
        if (speakerphoneOn != audioManager.isSpeakerphoneOn) {
            audioManager.isSpeakerphoneOn = speakerphoneOn
        }
    }

    companion object
}
