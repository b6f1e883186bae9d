/*
 * A Dagger members injector for PenWidthChoiceDialog with one provider per dependency: tools
 * configurator, project editor and SDK. On each call, injectMembers takes a value from each
 * provider in that order and passes it to the matching static setter. Each setter writes one field
 * on the dialog directly and takes a plain value, so it can also be used without a provider.
 */
package com.evnenor.gui.dialogs;

import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills three public fields of PenWidthChoiceDialog.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PenWidthChoiceDialog_MembersInjector implements MembersInjector<PenWidthChoiceDialog> {
  // Each provider is asked once per injectMembers call; whether it returns a fresh or a shared
  // instance depends on how the binding is scoped.
  private final Provider<IToolsConfigurator> toolsConfiguratorProvider;

  private final Provider<IProjectEditor> projectEditorProvider;

  private final Provider<IWhiteboardSdk> sdkProvider;

  // The providers are stored as given and are not called until injectMembers runs.
  public PenWidthChoiceDialog_MembersInjector(Provider<IToolsConfigurator> toolsConfiguratorProvider,
      Provider<IProjectEditor> projectEditorProvider, Provider<IWhiteboardSdk> sdkProvider) {
    this.toolsConfiguratorProvider = toolsConfiguratorProvider;
    this.projectEditorProvider = projectEditorProvider;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public void injectMembers(PenWidthChoiceDialog instance) {
    injectToolsConfigurator(instance, toolsConfiguratorProvider.get());
    injectProjectEditor(instance, projectEditorProvider.get());
    injectSdk(instance, sdkProvider.get());
  }

  public static void injectToolsConfigurator(PenWidthChoiceDialog instance,
      IToolsConfigurator toolsConfigurator) {
    instance.toolsConfigurator = toolsConfigurator;
  }

  public static void injectProjectEditor(PenWidthChoiceDialog instance,
      IProjectEditor projectEditor) {
    instance.projectEditor = projectEditor;
  }

  public static void injectSdk(PenWidthChoiceDialog instance, IWhiteboardSdk sdk) {
    instance.sdk = sdk;
  }
}
