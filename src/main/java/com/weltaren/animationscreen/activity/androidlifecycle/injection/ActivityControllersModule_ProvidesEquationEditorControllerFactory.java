/*
 * Builds the IEquationEditorController from a project editor and an equation editor, each fetched
 * from its own provider on every get(), by passing them to the module's provide method. A null
 * result is rejected.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.equationeditor.IEquationEditorController;
import com.weltaren.whiteboard.sdk.api.equation.editor.IEquationEditor;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityControllersModule_ProvidesEquationEditorControllerFactory implements Factory<IEquationEditorController> {
  public ActivityControllersModule module;

  public Provider<IProjectEditor> projectEditorProvider;

  public Provider<IEquationEditor> equationEditorProvider;

  @Override
  public IEquationEditorController get() {
    // The project editor is requested before the equation editor. If the first provider throws,
    // the second is never called.
    return ActivityControllersModule_ProvidesEquationEditorControllerFactory.provideEquationEditorController(module, projectEditorProvider.get(), equationEditorProvider.get());
  }

  public static IEquationEditorController provideEquationEditorController(
      ActivityControllersModule module, IProjectEditor projectEditor,
      IEquationEditor equationEditor) {
    // The parameter types differ, so swapped arguments do not compile. A null return from the
    // module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideEquationEditorController(projectEditor, equationEditor));
  }

}
