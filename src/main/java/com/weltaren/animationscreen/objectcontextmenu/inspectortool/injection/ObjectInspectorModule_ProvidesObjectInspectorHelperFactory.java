/*
 * Adapts ObjectInspectorModule's helper method into a Dagger factory: get() reads the editor and
 * metadata providers and hands both to the module instance held in `module`. All three fields must
 * be set before get() is called.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool.injection;

import com.weltaren.animationscreen.objectcontextmenu.inspectortool.helper.IObjectInspectorHelper;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ObjectInspectorModule_ProvidesObjectInspectorHelperFactory implements Factory<IObjectInspectorHelper> {
  public ObjectInspectorModule module;

  public Provider<IProjectEditor> editorProvider;

  public Provider<IProjectMetadata> metadataProvider;

  @Override
  public IObjectInspectorHelper get() {
    return providesObjectInspectorHelper(module, editorProvider.get(), metadataProvider.get());
  }

  public static IObjectInspectorHelper providesObjectInspectorHelper(ObjectInspectorModule instance,
      IProjectEditor editor, IProjectMetadata metadata) {
    // The module's result is passed through checkNotNullFromProvides, so a null helper fails here
    // instead of reaching the view-model factory.
    return Preconditions.checkNotNullFromProvides(instance.provideObjectInspectorHelper(editor, metadata));
  }
}
