package com.weltaren.whiteboard.sdk.source.sdk;

import com.weltaren.whiteboard.sdk.api.multimedia.IMultimedia;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the IMultimedia binding of WhiteboardSdkInjectionModule; the module is an object,
 * so the factory needs no instance of it.
 */
public final class WhiteboardSdkInjectionModule_ProvidesMultimediaFactory implements Factory<IMultimedia> {
  @Override
  public IMultimedia get() {
    return provideMultimedia();
  }

  public static IMultimedia provideMultimedia() {
    return Preconditions.checkNotNullFromProvides(WhiteboardSdkInjectionModule.INSTANCE.provideMultimedia());
  }

  public static final class InstanceHolder {
    public static final WhiteboardSdkInjectionModule_ProvidesMultimediaFactory INSTANCE = new WhiteboardSdkInjectionModule_ProvidesMultimediaFactory();
  }
}
