/*
 * Creates DrawingInstrumentManager objects directly through its constructor. get() pulls the
 * importer, editor, collaboration, metadata and SDK from their providers. newInstance() passes
 * them to the constructor in that same order.
 */
package com.weltaren.animationscreen.drawinginstrument.manager;

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.importer.IImporter;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DrawingInstrumentManager_Factory implements Factory<DrawingInstrumentManager> {
  public Provider<IImporter> importerProvider;

  public Provider<IProjectEditor> editorProvider;

  public Provider<ICollaboration> collaborationProvider;

  public Provider<IProjectMetadata> metadataProvider;

  public Provider<IWhiteboardSdk> sdkProvider;

  @Override
  public DrawingInstrumentManager get() {
    // All five providers are asked on every call, so each get() builds a new manager. Unlike the
    // module-based factory, no null check is applied, because a constructor call cannot return
    // null.
    return newInstance(importerProvider.get(), editorProvider.get(), collaborationProvider.get(), metadataProvider.get(), sdkProvider.get());
  }

  public static DrawingInstrumentManager newInstance(IImporter importer, IProjectEditor editor,
      ICollaboration collaboration, IProjectMetadata metadata, IWhiteboardSdk sdk) {
    return new DrawingInstrumentManager(importer, editor, collaboration, metadata, sdk);
  }
}
