/*
 * Builds AudioMicManager instances for Dagger: get() takes a recording service and then a
 * collaboration service from their providers and hands both to newInstance, which calls the
 * constructor. Both provider fields must be set before get() runs.
 */
package com.weltaren.animationscreen.microphone;

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.recording.IRecording;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AudioMicManager_Factory implements Factory<AudioMicManager> {
  public Provider<IRecording> recordingProvider;

  public Provider<ICollaboration> collaborationProvider;

  @Override
  public AudioMicManager get() {
    return newInstance(recordingProvider.get(), collaborationProvider.get());
  }

  public static AudioMicManager newInstance(IRecording recording, ICollaboration collaboration) {
    return new AudioMicManager(recording, collaboration);
  }
}
