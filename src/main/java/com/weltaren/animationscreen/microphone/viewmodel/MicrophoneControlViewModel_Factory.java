/*
 * Builds a MicrophoneControlViewModel for Dagger. get() reads one IAudioMicManager from its
 * provider and passes it to newInstance, which only calls the constructor.
 */
package com.weltaren.animationscreen.microphone.viewmodel;

import com.weltaren.animationscreen.microphone.IAudioMicManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MicrophoneControlViewModel_Factory implements Factory<MicrophoneControlViewModel> {
  public Provider<IAudioMicManager> managerProvider;

  @Override
  public MicrophoneControlViewModel get() {
    return newInstance(managerProvider.get());
  }

  public static MicrophoneControlViewModel newInstance(IAudioMicManager manager) {
    return new MicrophoneControlViewModel(manager);
  }
}
