/*
 * Fills the SDK and tools-configurator fields of a ShapeSettingsDialog. injectMembers takes one
 * value from each stored Provider and assigns it through the static helpers, SDK first. The
 * helpers write the fields directly, so those fields must be reachable from this package.
 * Instances come only from create, because the constructor is private.
 */
package com.weltaren.animationscreen.tools.shapetool.views;

import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ShapeSettingsDialog_MembersInjector implements MembersInjector<ShapeSettingsDialog> {
  public static void injectWhiteboardSdk(ShapeSettingsDialog instance, IWhiteboardSdk whiteboardSdk) {
    // The whiteboard SDK is stored in the dialog field named sdk.
    instance.sdk = whiteboardSdk;
  }

  public static void injectToolsConfigurator(ShapeSettingsDialog instance,
      IToolsConfigurator toolsConfigurator) {
    instance.toolsConfigurator = toolsConfigurator;
  }

  /**
   * Providers, not values, so each injectMembers call asks for fresh instances, subject to their
   * scoping.
   */
  private final Provider<IWhiteboardSdk> whiteboardSdkProvider;
  private final Provider<IToolsConfigurator> toolsConfiguratorProvider;

  private ShapeSettingsDialog_MembersInjector(Provider<IWhiteboardSdk> whiteboardSdkProvider, Provider<IToolsConfigurator> toolsConfiguratorProvider) {
    this.whiteboardSdkProvider = whiteboardSdkProvider;
    this.toolsConfiguratorProvider = toolsConfiguratorProvider;
  }

  public static MembersInjector<ShapeSettingsDialog> create(Provider<IWhiteboardSdk> whiteboardSdkProvider, Provider<IToolsConfigurator> toolsConfiguratorProvider) {
    return new ShapeSettingsDialog_MembersInjector(whiteboardSdkProvider, toolsConfiguratorProvider);
  }

  @Override
  public void injectMembers(ShapeSettingsDialog instance) {
    // If the SDK provider throws, toolsConfigurator is never set.
    injectWhiteboardSdk(instance, whiteboardSdkProvider.get());
    injectToolsConfigurator(instance, toolsConfiguratorProvider.get());
  }
}
