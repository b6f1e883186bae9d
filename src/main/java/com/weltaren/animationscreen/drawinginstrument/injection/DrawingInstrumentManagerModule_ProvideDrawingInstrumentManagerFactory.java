/*
 * Supplies the IDrawingInstrumentManager binding. get() reads an importer, a project editor, a
 * collaboration, project metadata and the whiteboard SDK from its five providers, in that order.
 * It passes them, together with the module, to provideDrawingInstrumentManager(), which delegates
 * construction to the module's createDrawingInstrumentManager() and rejects a null result.
 */
package com.weltaren.animationscreen.drawinginstrument.injection;

import com.weltaren.animationscreen.drawinginstrument.manager.IDrawingInstrumentManager;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.importer.IImporter;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DrawingInstrumentManagerModule_ProvideDrawingInstrumentManagerFactory implements Factory<IDrawingInstrumentManager> {
  /**
   * The module and all five providers must be set before get() is called.
   */
  public DrawingInstrumentManagerModule module;

  public Provider<IImporter> importerProvider;

  public Provider<IProjectEditor> editorProvider;

  public Provider<ICollaboration> collaborationProvider;

  public Provider<IProjectMetadata> metadataProvider;

  public Provider<IWhiteboardSdk> sdkProvider;

  @Override
  public IDrawingInstrumentManager get() {
    // Each provider is asked once per call, so a new manager is requested every time get() runs.
    return provideDrawingInstrumentManager(module, importerProvider.get(), editorProvider.get(), collaborationProvider.get(), metadataProvider.get(), sdkProvider.get());
  }

  public static IDrawingInstrumentManager provideDrawingInstrumentManager(
      DrawingInstrumentManagerModule instance, IImporter importer, IProjectEditor editor,
      ICollaboration collaboration, IProjectMetadata metadata, IWhiteboardSdk sdk) {
    // checkNotNullFromProvides throws a NullPointerException when createDrawingInstrumentManager
    // returns null. A faulty module therefore fails at injection time rather than later in use.
    return (IDrawingInstrumentManager) Preconditions.checkNotNullFromProvides(instance.createDrawingInstrumentManager(importer, editor, collaboration, metadata, sdk));
  }
}
