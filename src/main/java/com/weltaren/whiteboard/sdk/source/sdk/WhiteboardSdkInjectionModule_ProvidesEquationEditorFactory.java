package com.weltaren.whiteboard.sdk.source.sdk;

import com.weltaren.whiteboard.sdk.api.equation.editor.IEquationEditor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the IEquationEditor binding of WhiteboardSdkInjectionModule; the module is an object,
 * so the factory needs no instance of it.
 */
public final class WhiteboardSdkInjectionModule_ProvidesEquationEditorFactory implements Factory<IEquationEditor> {
  @Override
  public IEquationEditor get() {
    return provideEquationEditor();
  }

  public static IEquationEditor provideEquationEditor() {
    return Preconditions.checkNotNullFromProvides(WhiteboardSdkInjectionModule.INSTANCE.provideEquationEditor());
  }

  public static final class InstanceHolder {
    public static final WhiteboardSdkInjectionModule_ProvidesEquationEditorFactory INSTANCE = new WhiteboardSdkInjectionModule_ProvidesEquationEditorFactory();
  }
}
