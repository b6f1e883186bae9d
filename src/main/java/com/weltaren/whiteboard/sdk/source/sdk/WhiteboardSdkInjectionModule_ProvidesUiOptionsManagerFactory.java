package com.weltaren.whiteboard.sdk.source.sdk;

import com.weltaren.whiteboard.sdk.source.project.uioptions.IUiOptionsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the IUiOptionsManager binding of WhiteboardSdkInjectionModule; the module is an object,
 * so the factory needs no instance of it.
 */
public final class WhiteboardSdkInjectionModule_ProvidesUiOptionsManagerFactory implements Factory<IUiOptionsManager> {
  @Override
  public IUiOptionsManager get() {
    return provideUiOptionsManager();
  }

  public static IUiOptionsManager provideUiOptionsManager() {
    return Preconditions.checkNotNullFromProvides(WhiteboardSdkInjectionModule.INSTANCE.provideUiOptionsManager());
  }

  public static final class InstanceHolder {
    public static final WhiteboardSdkInjectionModule_ProvidesUiOptionsManagerFactory INSTANCE = new WhiteboardSdkInjectionModule_ProvidesUiOptionsManagerFactory();
  }
}
