package com.weltaren.whiteboard.sdk.source.sdk;

import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the IProjectEditor binding of WhiteboardSdkInjectionModule; the module is an object,
 * so the factory needs no instance of it.
 */
public final class WhiteboardSdkInjectionModule_ProvidesProjectEditorFactory implements Factory<IProjectEditor> {
  @Override
  public IProjectEditor get() {
    return provideProjectEditor();
  }

  public static IProjectEditor provideProjectEditor() {
    return Preconditions.checkNotNullFromProvides(WhiteboardSdkInjectionModule.INSTANCE.provideProjectEditor());
  }

  public static final class InstanceHolder {
    public static final WhiteboardSdkInjectionModule_ProvidesProjectEditorFactory INSTANCE = new WhiteboardSdkInjectionModule_ProvidesProjectEditorFactory();
  }
}
