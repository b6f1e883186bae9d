package com.weltaren.animationscreen.objectcontextmenu.inspectortool;

import com.weltaren.whiteboard.sdk.api.actions.IActions;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;

import dagger.MembersInjector;

/**
 * Writes injected dependencies straight into the dialog's fields, so those fields must stay
 * non-private.
 */
public final class ObjectInspectorDialog_MembersInjector implements MembersInjector<ObjectInspectorDialog> {
  public static void injectActions(ObjectInspectorDialog instance, IActions actions) {
    instance.actions = actions;
  }

  /**
   * Plain field assignment; a null argument is stored as null.
   */
  public static void injectProjectEditor(ObjectInspectorDialog instance, IProjectEditor projectEditor) {
    instance.projectEditor = projectEditor;
  }
}
