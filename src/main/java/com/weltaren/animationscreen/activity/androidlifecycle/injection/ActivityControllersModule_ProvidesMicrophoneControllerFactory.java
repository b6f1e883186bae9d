/*
 * Creates the IMicrophoneController from the collaboration service, the whiteboard SDK and the
 * voice chat service, pulled in that order from their providers and passed to the module's provide
 * method. The module and the three provider fields must be assigned before get().
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.microphone.controller.IMicrophoneController;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.voicechat.IVoiceChat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityControllersModule_ProvidesMicrophoneControllerFactory implements Factory<IMicrophoneController> {
  public ActivityControllersModule module;

  public Provider<ICollaboration> collaborationProvider;

  public Provider<IWhiteboardSdk> sdkProvider;

  public Provider<IVoiceChat> voiceChatProvider;

  @Override
  public IMicrophoneController get() {
    // Each get() queries all three providers again. An exception from an earlier provider skips
    // the later ones.
    return ActivityControllersModule_ProvidesMicrophoneControllerFactory.provideMicrophoneController(module, collaborationProvider.get(), sdkProvider.get(), voiceChatProvider.get());
  }

  public static IMicrophoneController provideMicrophoneController(
      ActivityControllersModule module, ICollaboration collaboration,
      IWhiteboardSdk whiteboardSdk, IVoiceChat voiceChat) {
    // Argument order follows the module method's parameters, and the three types differ. A null
    // result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideMicrophoneController(collaboration, whiteboardSdk, voiceChat));
  }

}
