/*
 * Callback run when a sound recording for an audio puppet ends.
 */
package com.evnenor.core.recording.events;

import com.evnenor.core.puppets.interfaces.IAudioPuppet;

public interface IOnSoundRecordingListener {
    void onRecordingFinished(IAudioPuppet audioPuppet);
}
