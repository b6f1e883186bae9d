/*
 * Render command that decodes only the requested region of a raster image through the source's
 * decoder, subsampled toward the required pixel size, and then applies the source's orientation
 * matrix. The requested rect is in oriented coordinates, so inverseMapRect first maps it back into
 * the space of the stored, unrotated bitmap. All of this work runs while holding the lock on the
 * source.
 */
package com.evnenor.gui.puppets.rendering.command

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import com.evnenor.gui.puppets.rendering.BitmapFrame
import com.evnenor.gui.puppets.rendering.IRenderedFrame
import com.evnenor.gui.puppets.rendering.renderSource.IRenderSource
import com.evnenor.gui.puppets.rendering.renderSource.ImageRenderSource
import com.evnenor.utility.divide
import com.evnenor.utility.size
import kotlin.math.abs
import kotlin.math.roundToInt

class RasterImageRenderCommand(
    private val source: ImageRenderSource
) : IRenderCommand {
    companion object {
        /**
         * invert rect to source bitmap [size], skipping the orientation [matrix] transformation
         */
        fun inverseMapRect(rect: RectF, size: PointF, matrix: Matrix): RectF {
            if (!matrix.isIdentity) {
                val inverse = Matrix()
                matrix.invert(inverse)
                val result = RectF(rect)
                val bounds = RectF(0f, 0f, size.x, size.y)
                inverse.mapRect(result)
                inverse.mapRect(bounds)
                // After inverse mapping, the rect and bounds may sit at negative offsets;
                // measuring the rect's distance from the mapped bounds' top-left corner places it
                // within the 0..size space of the stored bitmap.
                result.offsetTo(
                    abs(result.left - bounds.left),
                    abs(result.top - bounds.top)
                )
                return result
            }
            return rect
        }
    }

    override fun getSource() = source

    override fun render(requiredRect: RectF, requiredSize: Point): IRenderedFrame? {
        synchronized(source) {
            val rect = inverseMapRect(
                requiredRect,
                source.size,
                source.orientationMatrix
            )
            val options = BitmapFactory.Options()
            val scale = requiredRect.size().divide(PointF(requiredSize))
            // The sample size is the larger downscale ratio and at least 1: a 2000x1000 rect drawn
            // into 500x500 pixels gives ratios 4 and 2, so the sample size is 4.
            options.inSampleSize = maxOf(1f, scale.x, scale.y).roundToInt()
            options.inMutable = true

            val decoder = source.decoder
            val mat = source.orientationMatrix
            val result = decoder
                .decode(Rect(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt()), options)
                ?.let {
                    if (!mat.isIdentity) {
                        // Applies the orientation matrix to the decoded region with filtering,
                        // producing the rotated result.
                        return@let Bitmap.createBitmap(
                            it, 0, 0,
                            it.width, it.height,
                            mat, true
                        )
                    }
                    // Unrotated decodes must be mutable, so a mutable copy is made; a bitmap with
                    // an unknown config yields no frame.
                    if (!it.isMutable) {
                        // If not mutable create a mutable bitmap
                        return@let it.config?.let { params -> it.copy(params, true) }
                    }
                    return@let it
                }
                ?.let(::BitmapFrame)
            return result
        }
    }

    override val name: String = "RastImageRenderCommand"
}
