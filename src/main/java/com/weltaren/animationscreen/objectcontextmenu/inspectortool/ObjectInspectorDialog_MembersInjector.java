/*
 * Fills the two injected fields of ObjectInspectorDialog from two providers, reading each provider
 * once per injectMembers call.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool;

import com.weltaren.whiteboard.sdk.api.actions.IActions;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ObjectInspectorDialog_MembersInjector implements MembersInjector<ObjectInspectorDialog> {
  /**
   * Assigns the field directly, so the field cannot be private; the static form lets callers
   * inject without holding a provider.
   */
  public static void injectActions(ObjectInspectorDialog instance, IActions actions) {
    instance.actions = actions;
  }

  public static void injectProjectEditor(ObjectInspectorDialog instance, IProjectEditor projectEditor) {
    instance.projectEditor = projectEditor;
  }

  private final Provider<IActions> actionsProvider;
  private final Provider<IProjectEditor> projectEditorProvider;

  private ObjectInspectorDialog_MembersInjector(Provider<IActions> actionsProvider, Provider<IProjectEditor> projectEditorProvider) {
    this.actionsProvider = actionsProvider;
    this.projectEditorProvider = projectEditorProvider;
  }

  /**
   * Only way to build an instance, since the constructor is private; both providers are stored as
   * given.
   */
  public static MembersInjector<ObjectInspectorDialog> create(Provider<IActions> actionsProvider, Provider<IProjectEditor> projectEditorProvider) {
    return new ObjectInspectorDialog_MembersInjector(actionsProvider, projectEditorProvider);
  }

  @Override
  public void injectMembers(ObjectInspectorDialog instance) {
    // Actions are assigned before the project editor; each provider's get() result goes straight
    // into its field.
    injectActions(instance, actionsProvider.get());
    injectProjectEditor(instance, projectEditorProvider.get());
  }
}
