/*
 * Render command that crops a requested area from the source's in-memory bitmap and scales it into
 * a new bitmap with the same config, wrapped as a BitmapFrame.
 */
package com.evnenor.gui.puppets.rendering.command

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import com.evnenor.gui.puppets.rendering.BitmapFrame
import com.evnenor.gui.puppets.rendering.IRenderedFrame
import com.evnenor.gui.puppets.rendering.renderSource.BitmapRenderSource
import com.evnenor.gui.puppets.rendering.renderSource.IRenderSource
import kotlin.math.roundToInt

class BitmapRenderCommand(
    private val source: BitmapRenderSource
) : IRenderCommand {
    private val paint = Paint()

    init {
        paint.isFilterBitmap = true
    }

    override fun getSource() = source
    override fun render(requiredRect: RectF, requiredSize: Point): IRenderedFrame? {
        val send = source.bitmap

        // A missing bitmap, or one whose config is unknown, yields no frame.
        if (send?.config == null) {
            return null
        }

        val rect = Rect(
            requiredRect.left.roundToInt(),
            requiredRect.top.roundToInt(),
            requiredRect.right.roundToInt(),
            requiredRect.bottom.roundToInt()
        )

        val sourceSize = this.source.size
        // The output is capped at the source size: a source of 800x600 with a required size of
        // 1000x500 gives an 800x500 frame.
        val size = Point(
            minOf(sourceSize.x.toInt(), requiredSize.x),
            minOf(sourceSize.y.toInt(), requiredSize.y)
        )

        val frame = Bitmap.createBitmap(size.x, size.y, source.bitmap!!.config!!)
        val canvas = Canvas(frame)
        // Scales the rounded source rect to fill the whole frame, with bitmap filtering turned on
        // in the paint.
        canvas.drawBitmap(source.bitmap!!, rect, Rect(0, 0, frame.width, frame.height), paint)
        return BitmapFrame(frame)
    }

    override val name: String = "BitmapRenderCommand"
}
