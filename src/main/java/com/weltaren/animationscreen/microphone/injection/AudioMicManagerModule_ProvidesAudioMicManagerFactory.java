/*
 * Supplies IAudioMicManager through Dagger by calling the module's provideAudioMicManager with a
 * recording and a collaboration value. get() reads both providers, then hands the module and both
 * values to the static helper, which also works without a factory instance.
 */
package com.weltaren.animationscreen.microphone.injection;

import com.weltaren.animationscreen.microphone.IAudioMicManager;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.recording.IRecording;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AudioMicManagerModule_ProvidesAudioMicManagerFactory implements Factory<IAudioMicManager> {
  public AudioMicManagerModule module;

  public Provider<IRecording> recordingProvider;

  public Provider<ICollaboration> collaborationProvider;

  @Override
  public IAudioMicManager get() {
    return provideAudioMicManager(module, recordingProvider.get(), collaborationProvider.get());
  }

  public static IAudioMicManager provideAudioMicManager(AudioMicManagerModule instance,
      IRecording recording, ICollaboration collaboration) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers of this factory never receive null.
    return (IAudioMicManager) Preconditions.checkNotNullFromProvides(instance.provideAudioMicManager(recording, collaboration));
  }
}
