/*
 * Sets the SDK and tools-configurator fields of a ShapeToolChoiceDialog. injectMembers requests
 * one value from each Provider and hands it to the matching static helper, SDK before
 * configurator. The helpers assign the fields directly, which requires them to be accessible from
 * this package. The private constructor leaves create as the only way to get an instance.
 */
package com.weltaren.animationscreen.tools.shapetool.views;

import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ShapeToolChoiceDialog_MembersInjector implements MembersInjector<ShapeToolChoiceDialog> {
  public static void injectWhiteboardSdk(ShapeToolChoiceDialog instance,
      IWhiteboardSdk whiteboardSdk) {
    // The SDK value is written to the field named sdk on the dialog.
    instance.sdk = whiteboardSdk;
  }

  public static void injectToolsConfigurator(ShapeToolChoiceDialog instance,
      IToolsConfigurator toolsConfigurator) {
    instance.toolsConfigurator = toolsConfigurator;
  }

  /**
   * Stored as Providers, so each injectMembers call asks again, and the providers' scoping decides
   * whether dialogs share instances.
   */
  private final Provider<IWhiteboardSdk> whiteboardSdkProvider;
  private final Provider<IToolsConfigurator> toolsConfiguratorProvider;

  private ShapeToolChoiceDialog_MembersInjector(Provider<IWhiteboardSdk> whiteboardSdkProvider, Provider<IToolsConfigurator> toolsConfiguratorProvider) {
    this.whiteboardSdkProvider = whiteboardSdkProvider;
    this.toolsConfiguratorProvider = toolsConfiguratorProvider;
  }

  public static MembersInjector<ShapeToolChoiceDialog> create(Provider<IWhiteboardSdk> whiteboardSdkProvider, Provider<IToolsConfigurator> toolsConfiguratorProvider) {
    return new ShapeToolChoiceDialog_MembersInjector(whiteboardSdkProvider, toolsConfiguratorProvider);
  }

  @Override
  public void injectMembers(ShapeToolChoiceDialog instance) {
    // The SDK is set first. A throwing SDK provider leaves the configurator field unset.
    injectWhiteboardSdk(instance, whiteboardSdkProvider.get());
    injectToolsConfigurator(instance, toolsConfiguratorProvider.get());
  }
}
