package com.weltaren.whiteboard.sdk.source.sdk;

import com.weltaren.whiteboard.sdk.api.drawrecognition.IRecognition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the IRecognition binding of WhiteboardSdkInjectionModule; the module is an object,
 * so the factory needs no instance of it.
 */
public final class WhiteboardSdkInjectionModule_ProvidesRecognitionFactory implements Factory<IRecognition> {
  @Override
  public IRecognition get() {
    return provideRecognition();
  }

  public static IRecognition provideRecognition() {
    return Preconditions.checkNotNullFromProvides(WhiteboardSdkInjectionModule.INSTANCE.provideRecognition());
  }

  public static final class InstanceHolder {
    public static final WhiteboardSdkInjectionModule_ProvidesRecognitionFactory INSTANCE = new WhiteboardSdkInjectionModule_ProvidesRecognitionFactory();
  }
}
