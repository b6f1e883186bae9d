/*
 * Renders a loaded render source into a bitmap whose pixel size comes from the requested point,
 * clamped by fitted sizes.
 */
package com.evnenor.tools.globalerasertool.snapshotsprocessor.masking

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import com.evnenor.gui.puppets.rendering.BitmapFrame
import com.evnenor.gui.puppets.rendering.renderSource.IRenderSource
import com.evnenor.utility.MathUtility
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class RenderSourceBitmapCreator(
    private val source: IRenderSource,
    private val point: PointF
) : IBitmapCreator {

    /**
     * The command is built once, on construction, and is reused by every create call.
     */
    private val command = with(source) { createRenderCommand() }

    override fun create(): Bitmap? {
        return if (source.isLoaded()) {

            val p = Point()
            val s = source.size
            val g1 = MathUtility.scaleToFit(s, 2048f, true)
            val g2 = MathUtility.scaleToFit(s, 4096f, true)

            // Each axis is raised to at least g1 and capped at the larger of g2 and the source
            // size. Example: with g1.x 2048, g2.x 4096 and s.x 3000, a request of 1000 gives 2048,
            // and a request of 5000 gives 4096.
            p.x = min(max(g1.x, point.x), max(g2.x, s.x)).roundToInt()
            p.y = min(max(g1.y, point.y), max(g2.y, s.y)).roundToInt()

            // The whole source is rendered; a result that is not a BitmapFrame yields null.
            val rect = RectF(0f, 0f, source.size.x, source.size.y)

            (command.render(rect, p) as? BitmapFrame)?.bitmap
        } else {
            null
        }
    }
}
