package com.weltaren.whiteboard.sdk.source.voicechat;

import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds VoiceChatInjected from the project holder; holderProvider must be assigned before get(),
 * or get() throws a NullPointerException.
 */
public final class VoiceChatInjected_Factory implements Factory<VoiceChatInjected> {
  public Provider<IProjectHolder> holderProvider;

  @Override
  public VoiceChatInjected get() {
    return newInstance(holderProvider.get());
  }

  public static VoiceChatInjected newInstance(IProjectHolder holder) {
    return new VoiceChatInjected(holder);
  }
}
