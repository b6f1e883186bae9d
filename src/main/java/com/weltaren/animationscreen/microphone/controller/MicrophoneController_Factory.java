/*
 * Builds a MicrophoneController from three providers: get() takes one value each for
 * collaboration, SDK and voice chat, in that order, and passes them to newInstance, which calls
 * the constructor directly.
 */
package com.weltaren.animationscreen.microphone.controller;

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.voicechat.IVoiceChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MicrophoneController_Factory implements Factory<MicrophoneController> {
  public Provider<ICollaboration> collaborationProvider;

  public Provider<IWhiteboardSdk> sdkProvider;

  public Provider<IVoiceChat> chatProvider;

  @Override
  public MicrophoneController get() {
    // Each get() asks all three providers again, so whether calls share objects depends on the
    // providers; a provider left unset makes this throw NullPointerException.
    return newInstance(collaborationProvider.get(), sdkProvider.get(), chatProvider.get());
  }

  public static MicrophoneController newInstance(ICollaboration collaboration,
      IWhiteboardSdk sdk, IVoiceChat chat) {
    return new MicrophoneController(collaboration, sdk, chat);
  }
}
