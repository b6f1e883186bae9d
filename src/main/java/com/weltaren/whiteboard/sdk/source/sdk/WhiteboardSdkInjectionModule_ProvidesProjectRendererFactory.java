package com.weltaren.whiteboard.sdk.source.sdk;

import com.weltaren.whiteboard.sdk.api.renderer.IProjectRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the IProjectRenderer binding of WhiteboardSdkInjectionModule; the module is an object,
 * so the factory needs no instance of it.
 */
public final class WhiteboardSdkInjectionModule_ProvidesProjectRendererFactory implements Factory<IProjectRenderer> {
  @Override
  public IProjectRenderer get() {
    return provideProjectRenderer();
  }

  public static IProjectRenderer provideProjectRenderer() {
    return Preconditions.checkNotNullFromProvides(WhiteboardSdkInjectionModule.INSTANCE.provideProjectRenderer());
  }

  public static final class InstanceHolder {
    public static final WhiteboardSdkInjectionModule_ProvidesProjectRendererFactory INSTANCE = new WhiteboardSdkInjectionModule_ProvidesProjectRendererFactory();
  }
}
