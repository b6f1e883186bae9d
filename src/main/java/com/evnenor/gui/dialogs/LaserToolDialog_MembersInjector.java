/*
 * Fills the toolsConfigurator field of a LaserToolDialog. create wraps a provider, and
 * injectMembers asks that provider for a configurator on each call and assigns it through the
 * static helper. The static helper can also be called directly with a configurator.
 */
package com.evnenor.gui.dialogs;

import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LaserToolDialog_MembersInjector implements MembersInjector<LaserToolDialog> {
  @Override
  public void injectMembers(LaserToolDialog instance) {
    // One get per injection; whether that returns a shared instance depends on the provider passed
    // to create.
    injectToolsConfigurator(instance, provideToolsConfiguratorProvider.get());
  }

  public static MembersInjector<LaserToolDialog> create(
      Provider<IToolsConfigurator> provideToolsConfiguratorProvider) {
    return new LaserToolDialog_MembersInjector(provideToolsConfiguratorProvider);
  }

  public static void injectToolsConfigurator(LaserToolDialog instance,
      IToolsConfigurator toolsConfigurator) {
    instance.toolsConfigurator = toolsConfigurator;
  }

  private final Provider<IToolsConfigurator> provideToolsConfiguratorProvider;

  private LaserToolDialog_MembersInjector(
      Provider<IToolsConfigurator> provideToolsConfiguratorProvider) {
    this.provideToolsConfiguratorProvider = provideToolsConfiguratorProvider;
  }
}
