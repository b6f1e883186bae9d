package com.weltaren.whiteboard.sdk.source.sdk;

import com.weltaren.whiteboard.sdk.api.zoom.IZoom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the IZoom binding of WhiteboardSdkInjectionModule; the module is an object,
 * so the factory needs no instance of it.
 */
public final class WhiteboardSdkInjectionModule_ProvidesZoomFactory implements Factory<IZoom> {
  @Override
  public IZoom get() {
    return provideZoom();
  }

  public static IZoom provideZoom() {
    return Preconditions.checkNotNullFromProvides(WhiteboardSdkInjectionModule.INSTANCE.provideZoom());
  }

  public static final class InstanceHolder {
    public static final WhiteboardSdkInjectionModule_ProvidesZoomFactory INSTANCE = new WhiteboardSdkInjectionModule_ProvidesZoomFactory();
  }
}
