package com.weltaren.whiteboard.sdk.source.sdk;

import com.weltaren.whiteboard.sdk.api.recording.editor.ITrackEditor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the ITrackEditor binding of WhiteboardSdkInjectionModule; the module is an object,
 * so the factory needs no instance of it.
 */
public final class WhiteboardSdkInjectionModule_ProvidesTrackEditorFactory implements Factory<ITrackEditor> {
  @Override
  public ITrackEditor get() {
    return provideTrackEditor();
  }

  public static ITrackEditor provideTrackEditor() {
    return Preconditions.checkNotNullFromProvides(WhiteboardSdkInjectionModule.INSTANCE.provideTrackEditor());
  }

  public static final class InstanceHolder {
    public static final WhiteboardSdkInjectionModule_ProvidesTrackEditorFactory INSTANCE = new WhiteboardSdkInjectionModule_ProvidesTrackEditorFactory();
  }
}
