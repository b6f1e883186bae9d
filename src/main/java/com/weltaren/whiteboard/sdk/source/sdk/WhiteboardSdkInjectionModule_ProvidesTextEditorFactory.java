package com.weltaren.whiteboard.sdk.source.sdk;

import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the ITextEditor binding of WhiteboardSdkInjectionModule; the module is an object,
 * so the factory needs no instance of it.
 */
public final class WhiteboardSdkInjectionModule_ProvidesTextEditorFactory implements Factory<ITextEditor> {
  @Override
  public ITextEditor get() {
    return provideTextEditor();
  }

  public static ITextEditor provideTextEditor() {
    return Preconditions.checkNotNullFromProvides(WhiteboardSdkInjectionModule.INSTANCE.provideTextEditor());
  }

  public static final class InstanceHolder {
    public static final WhiteboardSdkInjectionModule_ProvidesTextEditorFactory INSTANCE = new WhiteboardSdkInjectionModule_ProvidesTextEditorFactory();
  }
}
