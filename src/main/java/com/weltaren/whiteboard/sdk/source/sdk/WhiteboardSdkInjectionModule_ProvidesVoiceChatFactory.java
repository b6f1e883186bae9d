package com.weltaren.whiteboard.sdk.source.sdk;

import com.weltaren.whiteboard.sdk.api.voicechat.IVoiceChat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the IVoiceChat binding of WhiteboardSdkInjectionModule; the module is an object,
 * so the factory needs no instance of it.
 */
public final class WhiteboardSdkInjectionModule_ProvidesVoiceChatFactory implements Factory<IVoiceChat> {
  @Override
  public IVoiceChat get() {
    return provideVoiceChat();
  }

  public static IVoiceChat provideVoiceChat() {
    return Preconditions.checkNotNullFromProvides(WhiteboardSdkInjectionModule.INSTANCE.provideVoiceChat());
  }

  public static final class InstanceHolder {
    public static final WhiteboardSdkInjectionModule_ProvidesVoiceChatFactory INSTANCE = new WhiteboardSdkInjectionModule_ProvidesVoiceChatFactory();
  }
}
