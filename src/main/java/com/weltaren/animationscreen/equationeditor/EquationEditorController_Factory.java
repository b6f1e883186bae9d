/*
 * Builds an EquationEditorController from two providers: get() pulls one project editor and one
 * equation editor, casts each from the raw Provider type, and passes them to newInstance, which
 * calls the constructor directly.
 */
package com.weltaren.animationscreen.equationeditor;

import com.weltaren.whiteboard.sdk.api.equation.editor.IEquationEditor;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EquationEditorController_Factory implements Factory<EquationEditorController> {
  public Provider projectEditorProvider;

  public Provider equationEditorProvider;

  // Leaves both providers null; get() reads both fields, so they must be assigned before it is
  // called.
  public EquationEditorController_Factory() {
  }

  public EquationEditorController_Factory(Provider projectEditorProvider,
      Provider equationEditorProvider) {
    this.projectEditorProvider = projectEditorProvider;
    this.equationEditorProvider = equationEditorProvider;
  }

  @Override
  public EquationEditorController get() {
    return newInstance((IProjectEditor) projectEditorProvider.get(), (IEquationEditor) equationEditorProvider.get());
  }

  public static EquationEditorController newInstance(IProjectEditor projectEditor,
      IEquationEditor equationEditor) {
    return new EquationEditorController(projectEditor, equationEditor);
  }
}
