package com.weltaren.animationscreen.objectcontextmenu;

import com.weltaren.whiteboard.sdk.api.actions.IActions;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor;

import dagger.MembersInjector;

/**
 * Field setters for the dialog. Each overwrites the field directly, with no null check.
 */
public final class ObjectContextMenuColorPickerDialog_MembersInjector implements MembersInjector<ObjectContextMenuColorPickerDialog> {
  /**
   * Injects the actions field.
   */
  public static void injectActions(ObjectContextMenuColorPickerDialog instance, IActions actions) {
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
    // Assignment order across these setters does not matter. Each touches one field only.
    instance.projectEditor = projectEditor;
  }
}
