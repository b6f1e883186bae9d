/*
 * Declares an audio puppet, tracked by an audio track manager, with its recording state and
 * listeners, volume, looping, current time, duration, audio file path and its sound manager.
 */
package com.evnenor.core.puppets.interfaces;

import com.evnenor.core.recording.events.IOnSoundRecordingListener;
import com.evnenor.core.recording.events.SoundManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IAudioPuppetTrackManager;

public interface IAudioPuppet extends IPuppet<IAudioPuppetTrackManager>
{
	public boolean isRecording();
	public long getDuration();
	void setVolume(float volume);
	public void addRecordingListener(IOnSoundRecordingListener listener);
	public SoundManager getSoundManager();
	void setLooping(boolean looping);
	void setRecording(boolean recording);
	void setCurrentTime(float currentTime);
	String getAudioPath();
}
