/*
 * Builds a drawing renderer by handing all arguments to the stock OpenGL renderer creator over
 * this view's EGL surface manager, then returns it inside the view's inner ActivRendererWrapper
 * instead of bare.
 */
package com.evnenor.gui.puppets.drawing

import com.evnenor.core.puppets.drawingpuppet.DrawingType
import com.evnenor.core.types.MCSize
import com.weltaren.whiteboard.sdk.wrappers.EEDrawing
import com.weltaren.whiteboard.sdk.wrappers.MCDrawingVersion

/**
 * Makes the OpenGL renderer of an [ActivDrawingView], wrapped so that its updates follow
 * ActivDraw's drawing state.
 */
class ActivRendererCreator(private val view: ActivDrawingView) : DrawingView.IRendererCreator {
    override fun createRenderer(
        drawingType: DrawingType,
        drawingVersion: MCDrawingVersion,
        drawing: EEDrawing,
        drawingSize: MCSize,
        contentScale: Float
    ): DrawingView.IDrawingRenderer {
        // The renderer draws through the view's own surface manager, so its GL work needs that
        // manager's surface to be ready.
        val renderer = DrawingView.OpenGLRendererCreator(view.eglSurfaceManager, false)
            .createRenderer(drawingType, drawingVersion, drawing, drawingSize, contentScale)
        // The wrapper is an inner-class instance tied to this view.
        return view.ActivRendererWrapper(renderer)
    }
}
