/*
 * Fills the actions, project editor and text editor fields of a CompassColorPickerDialog from
 * three providers. create() stores the providers. injectMembers() then takes one value from each
 * provider and hands it to the matching static inject method, which assigns the field directly.
 * The static methods can also be called alone to set a single field.
 */
package com.weltaren.animationscreen.drawinginstrument.views;

import com.weltaren.whiteboard.sdk.api.actions.IActions;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CompassColorPickerDialog_MembersInjector implements MembersInjector<CompassColorPickerDialog> {
  /**
   * Writes straight to the dialog's field with no null check, so the field must be visible from
   * this package.
   */
  public static void injectActions(CompassColorPickerDialog instance, IActions actions) {
    instance.actions = actions;
  }

  public static void injectProjectEditor(CompassColorPickerDialog instance,
      IProjectEditor projectEditor) {
    instance.projectEditor = projectEditor;
  }

  public static void injectTextEditor(CompassColorPickerDialog instance,
      ITextEditor textEditor) {
    instance.textEditor = textEditor;
  }

  private final Provider<IActions> actionsProvider;
  private final Provider<IProjectEditor> projectEditorProvider;
  private final Provider<ITextEditor> textEditorProvider;

  /**
   * Private, so instances come only through create().
   */
  private CompassColorPickerDialog_MembersInjector(Provider<IActions> actionsProvider, Provider<IProjectEditor> projectEditorProvider, Provider<ITextEditor> textEditorProvider) {
    this.actionsProvider = actionsProvider;
    this.projectEditorProvider = projectEditorProvider;
    this.textEditorProvider = textEditorProvider;
  }

  public static MembersInjector<CompassColorPickerDialog> create(Provider<IActions> actionsProvider, Provider<IProjectEditor> projectEditorProvider, Provider<ITextEditor> textEditorProvider) {
    return new CompassColorPickerDialog_MembersInjector(actionsProvider, projectEditorProvider, textEditorProvider);
  }

  @Override
  public void injectMembers(CompassColorPickerDialog instance) {
    // The fields are set in a fixed order: actions, then project editor, then text editor, with
    // one provider call each.
    injectActions(instance, actionsProvider.get());
    injectProjectEditor(instance, projectEditorProvider.get());
    injectTextEditor(instance, textEditorProvider.get());
  }
}
