package com.weltaren.whiteboard.sdk.source.sdk;

import com.weltaren.whiteboard.sdk.api.project.saveproject.ISaveManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the ISaveManager binding of WhiteboardSdkInjectionModule; the module is an object,
 * so the factory needs no instance of it.
 */
public final class WhiteboardSdkInjectionModule_ProvidesSaveManagerFactory implements Factory<ISaveManager> {
  @Override
  public ISaveManager get() {
    return provideSaveManager();
  }

  public static ISaveManager provideSaveManager() {
    return Preconditions.checkNotNullFromProvides(WhiteboardSdkInjectionModule.INSTANCE.provideSaveManager());
  }

  public static final class InstanceHolder {
    public static final WhiteboardSdkInjectionModule_ProvidesSaveManagerFactory INSTANCE = new WhiteboardSdkInjectionModule_ProvidesSaveManagerFactory();
  }
}
