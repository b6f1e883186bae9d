/*
 * Switches the shared audio mode to in-communication while voice chat is active and routes output
 * to the built-in speaker unless a headset, Bluetooth, USB or hearing-aid output is present, in
 * which case any chosen device is cleared. setActive drives activate and deactivate, which share
 * the saved mode, speakerphone flag and communication device; activate must capture these before
 * changing anything so deactivate can put them back. A device callback re-runs refreshRouting as
 * outputs come and go, and delete deactivates if still active. On API 31 and later routing uses
 * communication devices; below it, the speakerphone flag.
 */
package com.weltaren.whiteboard.sdk.source.voicechat

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build

import androidx.annotation.RequiresApi

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable

import io.sentry.android.core.SentryLogcatAdapter

/**
 * Controls the shared [AudioManager] audio mode and communication device routing. It only changes
 * routing while active and restores the previous mode and routing when deactivated.
 */
class AndroidVoiceChatAudioController(private val audioManager: AudioManager) : IDeletable {
    private var savedAudioMode = AudioManager.MODE_NORMAL
    private var savedSpeakerphoneOn = false
    private var savedCommunicationDevice: AudioDeviceInfo? = null
    private var isActive = false

    private val audioDeviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<AudioDeviceInfo>) {
            refreshRouting()
        }

        override fun onAudioDevicesRemoved(removedDevices: Array<AudioDeviceInfo>) {
            refreshRouting()
        }
    }

    fun setActive(active: Boolean) {
        // Repeated calls with the same value are ignored, so the saved state is captured only once
        // per activation.
        if (active == isActive) return
        if (active) activate() else deactivate()
    }

    fun refreshRouting() {
        if (!isActive) return
        if (hasVoiceChatDevice()) routeToEarpiece() else routeToBuiltInSpeaker()
    }

    private fun activate() {
        savedAudioMode = audioManager.mode
        savedSpeakerphoneOn = audioManager.isSpeakerphoneOn
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            savedCommunicationDevice = audioManager.communicationDevice
        }

        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        // Set before registering and refreshing because refreshRouting returns early while
        // isActive is false.
        isActive = true
        audioManager.registerAudioDeviceCallback(audioDeviceCallback, null)
        refreshRouting()
    }

    private fun deactivate() {
        // Cleared first and the callback removed, so device changes during restore cannot reroute
        // audio again.
        isActive = false
        audioManager.unregisterAudioDeviceCallback(audioDeviceCallback)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val savedDevice = savedCommunicationDevice
            // The saved device is restored only if it is still offered, matched by id; otherwise
            // any chosen device is cleared.
            if (savedDevice != null && audioManager.availableCommunicationDevices.any { it.id == savedDevice.id }) {
                routeToDevice(savedDevice)
            } else {
                audioManager.clearCommunicationDevice()
            }
            savedCommunicationDevice = null
        } else {
            audioManager.isSpeakerphoneOn = savedSpeakerphoneOn
        }
        // The mode is restored last, after routing, reversing the order used in activate.
        audioManager.mode = savedAudioMode
    }

    private fun routeToEarpiece() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            audioManager.clearCommunicationDevice()
        } else {
            audioManager.isSpeakerphoneOn = false
        }
    }

    private fun hasVoiceChatDevice(): Boolean {
        return audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any {
            it.type in VOICE_CHAT_DEVICE_TYPES
        }
    }

    private fun routeToBuiltInSpeaker() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            audioManager.availableCommunicationDevices.firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER }
                ?.let { routeToDevice(it) }
                ?: SentryLogcatAdapter.d("VoiceChatAudio", "No built-in speaker available as a communication device")
        } else {
            audioManager.isSpeakerphoneOn = true
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun routeToDevice(device: AudioDeviceInfo) {
        // On failure, clears the current device and retries once; a second failure is only logged,
        // leaving routing cleared.
        if (!audioManager.setCommunicationDevice(device)) {
            audioManager.clearCommunicationDevice()
            if (!audioManager.setCommunicationDevice(device)) {
                SentryLogcatAdapter.d("VoiceChatAudio", "Failed to set communication device: ${device.type}")
            }
        }
    }

    override fun delete() {
        if (isActive) deactivate()
    }

    private companion object {
        val VOICE_CHAT_DEVICE_TYPES = setOf(
            AudioDeviceInfo.TYPE_WIRED_HEADSET,
            AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
            AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
            AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
            AudioDeviceInfo.TYPE_USB_DEVICE,
            AudioDeviceInfo.TYPE_USB_ACCESSORY,
            AudioDeviceInfo.TYPE_USB_HEADSET,
            AudioDeviceInfo.TYPE_HEARING_AID
        )
    }
}
