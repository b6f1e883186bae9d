package com.evnenor.gui.puppets.eraser

import android.content.Context
import com.evnenor.gui.puppets.drawing.DrawingView

internal class ErasingDrawingView(context: Context) : DrawingView(context), IErasingDrawingView {

    companion object {
        // Erasing is always allowed on this view.
        private fun isErasingAllowed() = true

    }

    /**
     * Built once per view; getRendererCreator hands back this same creator every call.
     */
    private val rendererCreator2 = OpenGLRendererCreator(eglSurfaceManager, isErasingAllowed())
    override fun getRendererCreator() = rendererCreator2
}
