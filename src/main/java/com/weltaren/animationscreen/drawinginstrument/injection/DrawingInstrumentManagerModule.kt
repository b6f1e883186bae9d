/*
 * Builds the drawing instrument manager from five whiteboard SDK services. The factory only
 * forwards them to the DrawingInstrumentManager constructor, in the same order, and hands the
 * result back typed as its interface.
 */
package com.weltaren.animationscreen.drawinginstrument.injection

import com.weltaren.animationscreen.drawinginstrument.manager.DrawingInstrumentManager
import com.weltaren.animationscreen.drawinginstrument.manager.IDrawingInstrumentManager
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.importer.IImporter
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import dagger.Module

@Module
class DrawingInstrumentManagerModule {
    /**
     * Returns a new manager on each call. Callers then depend on IDrawingInstrumentManager rather
     * than on the concrete class.
     */
    fun createDrawingInstrumentManager(
        importer: IImporter,
        projectEditor: IProjectEditor,
        collaboration: ICollaboration,
        projectMetadata: IProjectMetadata,
        sdk: IWhiteboardSdk
    ): IDrawingInstrumentManager {
        return DrawingInstrumentManager(importer, projectEditor, collaboration, projectMetadata, sdk)
    }
}
