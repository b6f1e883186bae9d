/*
 * Fills the color picker dialog's actions, text editor and project editor fields. create stores
 * three providers; injectMembers takes one value from each and assigns it through the static
 * helpers in a fixed order: actions, text editor, project editor. The static helpers can also be
 * called alone with a value already in hand.
 */
package com.weltaren.animationscreen.objectcontextmenu;

import com.weltaren.whiteboard.sdk.api.actions.IActions;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ObjectContextMenuColorPickerDialog_MembersInjector implements MembersInjector<ObjectContextMenuColorPickerDialog> {
  /**
   * Injects the actions field.
   */
  public static void injectActions(ObjectContextMenuColorPickerDialog instance, IActions actions) {
    // A plain field write with no null check, so a null from the provider is stored as null; the
    // field must be visible to this package.
    instance.actions = actions;
  }

  /**
   * Injects the textEditor field.
   */
  public static void injectTextEditor(ObjectContextMenuColorPickerDialog instance,
      ITextEditor textEditor) {
    instance.textEditor = textEditor;
  }

  /**
   * Injects the projectEditor field.
   */
  public static void injectProjectEditor(ObjectContextMenuColorPickerDialog instance,
      IProjectEditor projectEditor) {
    instance.projectEditor = projectEditor;
  }

  /**
   * Held for the injector's whole life and read again on each injectMembers call.
   */
  private final Provider<IActions> actionsProvider;
  private final Provider<ITextEditor> textEditorProvider;
  private final Provider<IProjectEditor> projectEditorProvider;

  /**
   * Private, so instances come only from create.
   */
  private ObjectContextMenuColorPickerDialog_MembersInjector(Provider<IActions> actionsProvider, Provider<ITextEditor> textEditorProvider, Provider<IProjectEditor> projectEditorProvider) {
    this.actionsProvider = actionsProvider;
    this.textEditorProvider = textEditorProvider;
    this.projectEditorProvider = projectEditorProvider;
  }

  public static MembersInjector<ObjectContextMenuColorPickerDialog> create(Provider<IActions> actionsProvider, Provider<ITextEditor> textEditorProvider, Provider<IProjectEditor> projectEditorProvider) {
    return new ObjectContextMenuColorPickerDialog_MembersInjector(actionsProvider, textEditorProvider, projectEditorProvider);
  }

  @Override
  public void injectMembers(ObjectContextMenuColorPickerDialog instance) {
    // Each injection calls get() anew, so injecting twice may assign different objects, depending
    // on the providers.
    injectActions(instance, actionsProvider.get());
    injectTextEditor(instance, textEditorProvider.get());
    injectProjectEditor(instance, projectEditorProvider.get());
  }
}
