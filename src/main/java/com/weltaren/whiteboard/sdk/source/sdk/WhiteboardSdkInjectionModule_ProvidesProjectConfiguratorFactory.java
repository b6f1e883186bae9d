package com.weltaren.whiteboard.sdk.source.sdk;

import com.weltaren.whiteboard.sdk.api.project.projectconfigurator.IProjectConfigurator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the IProjectConfigurator binding of WhiteboardSdkInjectionModule; the module is an object,
 * so the factory needs no instance of it.
 */
public final class WhiteboardSdkInjectionModule_ProvidesProjectConfiguratorFactory implements Factory<IProjectConfigurator> {
  @Override
  public IProjectConfigurator get() {
    return provideProjectConfigurator();
  }

  public static IProjectConfigurator provideProjectConfigurator() {
    return Preconditions.checkNotNullFromProvides(WhiteboardSdkInjectionModule.INSTANCE.provideProjectConfigurator());
  }

  public static final class InstanceHolder {
    public static final WhiteboardSdkInjectionModule_ProvidesProjectConfiguratorFactory INSTANCE = new WhiteboardSdkInjectionModule_ProvidesProjectConfiguratorFactory();
  }
}
