/*
 * Draws a dot lattice: a fine layer of radius-2 dots at the alpha that getDrawData derives from
 * the view scale, then a coarse layer of opaque radius-4 dots. Spacing and start offsets come from
 * the base getDrawData. This drawer overrides computeDrawData to space main dots at half the scale
 * and fine dots at a quarter of that.
 */
package com.evnenor.backgroundpatterns.drawers

import android.graphics.Canvas
import android.graphics.PointF
import com.evnenor.backgroundpatterns.drawers.data.PatternDrawParams
import com.evnenor.backgroundpatterns.model.PatternDrawDataObject
import com.evnenor.core.types.MCTemplate

class PatternDotsDrawer(template: MCTemplate): PatternDrawer(template) {

    /**
     * The size must be non-null, and drawPattern passes the height. With scale 800 and size 1600,
     * main spacing is 400 with 4 per screen, and fine spacing is 100 with 16 per screen. Offsets
     * are the origin modulo each spacing, and Kotlin's float % keeps the sign of the origin.
     */
    override fun computeDrawData(
        size: Int?,
        scale: Float,
        origin: PointF,
        alpha: Int
    ): PatternDrawDataObject {
        val originalLinesPerScreen = size!! / scale
        val linesPerScreenLarge = 2 * originalLinesPerScreen
        val largeLineDistance = scale / 2
        val textureTranslationX = origin.x % largeLineDistance
        val textureTranslationY = origin.y % largeLineDistance
        val smallLineDistance = largeLineDistance / 4
        val textureTranslationXTransformedSmall = origin.x % smallLineDistance
        val textureTranslationYTransformedSmall = origin.y % smallLineDistance

        return PatternDrawDataObject(alpha, linesPerScreenLarge,
            linesPerScreenLarge * 4, largeLineDistance, textureTranslationX, textureTranslationY,
            smallLineDistance, textureTranslationXTransformedSmall, textureTranslationYTransformedSmall)
    }

    override fun drawPattern(canvas: Canvas, params: PatternDrawParams) {
        val width = canvas.width
        val height = canvas.height
        val drawData = getDrawData(params.matrix, null, height)
        // Column count comes from the canvas width. Width 1000 with spacing 100 gives 11, and the
        // inclusive loop then draws 12 columns so the offset start still reaches the right edge.
        val subLinesPerScreenLimit = (width.toFloat() / drawData.sublinesDistance + 1f).toInt()
        var sublineXPosition = drawData.sublineStartX
        run {
            var iX = 0
            while (iX <= subLinesPerScreenLimit) {
                // Below alpha 50 the whole fine layer is skipped; the check breaks on the first
                // pass, so no fine dots are drawn.
                if (drawData.alpha < 50) {
                    break
                }
                paint.alpha = drawData.alpha
                var sublineYPosition = drawData.sublineStartY
                var iY = 0
                // Rows run from 0 to the height-based count plus one, inclusive, giving an extra
                // row to cover the start offset.
                while (iY <= drawData.subLinesPerScreen.toInt() + 1) {
                    canvas.drawCircle(sublineXPosition, sublineYPosition, 2f, paint)
                    sublineYPosition += drawData.sublinesDistance
                    iY++
                }
                sublineXPosition += drawData.sublinesDistance
                iX++
            }
        }
        var lineXPosition = drawData.mainLineStartX
        var iX = 0
        val linesPerScreenTransformedLimit = (width.toFloat() / drawData.mainLinesDistance + 1f).toInt()
        while (iX <= linesPerScreenTransformedLimit) {
            // Resets the opacity, which the fine layer may have lowered on the shared paint.
            paint.alpha = 255
            var iY = 0
            var lineYPosition = drawData.mainLineStartY
            while (iY <= drawData.mainLinesPerScreen.toInt() + 1) {
                canvas.drawCircle(lineXPosition, lineYPosition, 4f, paint)
                lineYPosition += drawData.mainLinesDistance
                iY++
            }
            lineXPosition += drawData.mainLinesDistance
            iX++
        }
    }
}
