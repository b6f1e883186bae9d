package com.weltaren.whiteboard.sdk.source.sdk;

import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the IWhiteboardSdk binding of WhiteboardSdkInjectionModule; the module is an object,
 * so the factory needs no instance of it.
 */
public final class WhiteboardSdkInjectionModule_ProvidesSdkFactory implements Factory<IWhiteboardSdk> {
  @Override
  public IWhiteboardSdk get() {
    return provideSdk();
  }

  public static IWhiteboardSdk provideSdk() {
    return Preconditions.checkNotNullFromProvides(WhiteboardSdkInjectionModule.INSTANCE.provideWhiteboardSdk());
  }

  public static final class InstanceHolder {
    public static final WhiteboardSdkInjectionModule_ProvidesSdkFactory INSTANCE = new WhiteboardSdkInjectionModule_ProvidesSdkFactory();
  }
}
