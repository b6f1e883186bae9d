package com.weltaren.whiteboard.sdk.source.sdk;

import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the IToolsConfigurator binding of WhiteboardSdkInjectionModule; the module is an object,
 * so the factory needs no instance of it.
 */
public final class WhiteboardSdkInjectionModule_ProvidesToolsConfiguratorFactory implements Factory<IToolsConfigurator> {
  @Override
  public IToolsConfigurator get() {
    return provideToolsConfigurator();
  }

  public static IToolsConfigurator provideToolsConfigurator() {
    return Preconditions.checkNotNullFromProvides(WhiteboardSdkInjectionModule.INSTANCE.provideToolsConfigurator());
  }

  public static final class InstanceHolder {
    public static final WhiteboardSdkInjectionModule_ProvidesToolsConfiguratorFactory INSTANCE = new WhiteboardSdkInjectionModule_ProvidesToolsConfiguratorFactory();
  }
}
