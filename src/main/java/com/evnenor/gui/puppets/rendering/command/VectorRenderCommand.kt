/*
 * Render command that draws the vector source's picture into a new ARGB_8888 bitmap of exactly the
 * required size, placing and scaling the whole picture so that the requested rect fills the frame.
 */
package com.evnenor.gui.puppets.rendering.command

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import com.evnenor.gui.puppets.rendering.BitmapFrame
import com.evnenor.gui.puppets.rendering.IRenderedFrame
import com.evnenor.gui.puppets.rendering.renderSource.IRenderSource
import com.evnenor.gui.puppets.rendering.renderSource.VectorRenderSource

class VectorRenderCommand(
    private val source: VectorRenderSource
) : IRenderCommand {
    override fun getSource() = source

    override fun render(requiredRect: RectF, requiredSize: Point): IRenderedFrame {
        val picture = source.getPicture()!!

        val resultFrame = Bitmap.createBitmap(requiredSize.x, requiredSize.y, Bitmap.Config.ARGB_8888)

        val bounds = source.size
        val destBounds = RectF(0f, 0f, bounds.x, bounds.y)
        // Moves the picture bounds so that the requested rect's top-left corner becomes the
        // origin.
        destBounds.offset(-requiredRect.left, -requiredRect.top)

        // Pixels per source unit: a 100-wide rect drawn into 400 pixels gives a scale of 4, so a
        // picture 250 wide spans 1000 pixels, most of them clipped.
        val scale = PointF(
            resultFrame.width / requiredRect.width(),
            resultFrame.height / requiredRect.height()
        )
        destBounds.set(
            destBounds.left * scale.x,
            destBounds.top * scale.y,
            destBounds.right * scale.x,
            destBounds.bottom * scale.y,
        )

        picture.apply {
            val canvas = Canvas(resultFrame)
            canvas.drawPicture(this, destBounds)
        }

        return BitmapFrame(resultFrame)
    }

    override val name: String = "VectorRenderCommand"
}
