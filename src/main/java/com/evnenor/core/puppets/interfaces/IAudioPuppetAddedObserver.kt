/*
 * Callback contract invoked with an audio puppet that has just been added.
 */
package com.evnenor.core.puppets.interfaces

interface IAudioPuppetAddedObserver {
    fun onAudioPuppetAdded(audioPuppet: IAudioPuppet)
}
