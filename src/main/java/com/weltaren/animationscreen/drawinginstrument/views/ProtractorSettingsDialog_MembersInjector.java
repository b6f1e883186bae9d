package com.weltaren.animationscreen.drawinginstrument.views;

import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;

import dagger.MembersInjector;

public final class ProtractorSettingsDialog_MembersInjector implements MembersInjector<ProtractorSettingsDialog> {
  public static void injectProjectEditor(ProtractorSettingsDialog instance,
      IProjectEditor projectEditor) {
    // The value is stored in projectEditor5, not a field named like the parameter.
    instance.projectEditor5 = projectEditor;
  }
}
