/*
 * Render command that asks the PDF source's page to render the requested rect at the requested
 * pixel size and wraps the resulting bitmap as a BitmapFrame.
 */
package com.evnenor.gui.puppets.rendering.command

import android.graphics.Point
import android.graphics.RectF
import com.evnenor.gui.puppets.rendering.BitmapFrame
import com.evnenor.gui.puppets.rendering.IRenderedFrame
import com.evnenor.gui.puppets.rendering.renderSource.IRenderSource
import com.evnenor.gui.puppets.rendering.renderSource.PDFRenderSource

class PDFRenderCommand(
    private val source: PDFRenderSource
) : IRenderCommand {
    override fun getSource() = source

    /**
     * @param requiredSize in PX
     */
    override fun render(requiredRect: RectF, requiredSize: Point)
        : IRenderedFrame? {
        val source = source.page
        // A missing page or a null bitmap gives a null frame.
        return source?.renderBitmap(requiredRect, requiredSize)?.let(::BitmapFrame)
    }

    override val name: String = "PDFRenderCommand"
}
