package com.evnenor.gui.puppets.eraser

import android.content.Context
import android.graphics.PorterDuff
import com.evnenor.gui.puppets.drawing.DrawingView

internal class ErasingDrawingView(context: Context) : DrawingView(context), IErasingDrawingView {

    companion object {
        // Erasing is always allowed on this view.
        private fun isErasingAllowed() = true

        /**
         * Transfer mode of erasing strokes: where they are drawn, the content below is removed.
         */
        val mode: PorterDuff.Mode = PorterDuff.Mode.DST_OUT

    }

    /**
     * Built once per view; getRendererCreator hands back this same creator every call.
     */
    private val erasingRendererCreator = OpenGLRendererCreator(eglSurfaceManager, isErasingAllowed())
    override fun getRendererCreator() = erasingRendererCreator
}
