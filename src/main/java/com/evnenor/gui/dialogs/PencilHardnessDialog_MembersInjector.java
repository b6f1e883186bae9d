/*
 * A Dagger members injector for PencilHardnessDialog with providers for the tools configurator and
 * the project editor. On each call, injectMembers takes one value from each provider, in that
 * order, and passes it to the matching static setter. Each setter writes the field directly and
 * can also be called with a plain value.
 */
package com.evnenor.gui.dialogs;

import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills two public fields of PencilHardnessDialog.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PencilHardnessDialog_MembersInjector implements MembersInjector<PencilHardnessDialog> {
  private final Provider<IToolsConfigurator> toolsConfiguratorProvider;

  private final Provider<IProjectEditor> projectEditorProvider;

  // The providers are only stored here and are first called in injectMembers.
  public PencilHardnessDialog_MembersInjector(Provider<IToolsConfigurator> toolsConfiguratorProvider,
      Provider<IProjectEditor> projectEditorProvider) {
    this.toolsConfiguratorProvider = toolsConfiguratorProvider;
    this.projectEditorProvider = projectEditorProvider;
  }

  @Override
  public void injectMembers(PencilHardnessDialog instance) {
    injectToolsConfigurator(instance, toolsConfiguratorProvider.get());
    injectProjectEditor(instance, projectEditorProvider.get());
  }

  public static void injectToolsConfigurator(PencilHardnessDialog instance,
      IToolsConfigurator toolsConfigurator) {
    instance.toolsConfigurator = toolsConfigurator;
  }

  public static void injectProjectEditor(PencilHardnessDialog instance,
      IProjectEditor projectEditor) {
    instance.projectEditor = projectEditor;
  }
}
