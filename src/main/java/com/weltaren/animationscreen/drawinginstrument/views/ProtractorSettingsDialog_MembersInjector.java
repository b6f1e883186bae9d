/*
 * Fills the project editor field of a ProtractorSettingsDialog. create() stores one provider, and
 * injectMembers() takes a value from it and passes it to the static injectProjectEditor. That
 * method assigns the field directly and can also be called on its own.
 */
package com.weltaren.animationscreen.drawinginstrument.views;

import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ProtractorSettingsDialog_MembersInjector implements MembersInjector<ProtractorSettingsDialog> {
  public static void injectProjectEditor(ProtractorSettingsDialog instance,
      IProjectEditor projectEditor) {
    instance.projectEditor = projectEditor;
  }

  private final Provider<IProjectEditor> projectEditorProvider;

  /**
   * Private, so instances come only through create().
   */
  private ProtractorSettingsDialog_MembersInjector(Provider<IProjectEditor> projectEditorProvider) {
    this.projectEditorProvider = projectEditorProvider;
  }

  public static MembersInjector<ProtractorSettingsDialog> create(Provider<IProjectEditor> projectEditorProvider) {
    return new ProtractorSettingsDialog_MembersInjector(projectEditorProvider);
  }

  @Override
  public void injectMembers(ProtractorSettingsDialog instance) {
    // Asks the provider once per call, so injecting the same dialog twice fetches a second value.
    injectProjectEditor(instance, projectEditorProvider.get());
  }
}
