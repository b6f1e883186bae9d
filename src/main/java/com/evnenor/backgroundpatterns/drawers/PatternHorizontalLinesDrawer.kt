/*
 * Draws full-width horizontal lines from the base getDrawData: faded sub lines first, then opaque
 * main lines on top.
 */
package com.evnenor.backgroundpatterns.drawers

import android.graphics.Canvas
import com.evnenor.backgroundpatterns.drawers.data.PatternDrawParams
import com.evnenor.core.types.MCTemplate

class PatternHorizontalLinesDrawer(template: MCTemplate): PatternDrawer(template) {

    override fun drawPattern(canvas: Canvas, params: PatternDrawParams) {
        val width = canvas.width
        val height = canvas.height
        // Only the height is passed, so the line counts depend on the canvas height.
        val drawData = getDrawData(params.matrix, null, height)
        paint.alpha = drawData.alpha
        var sublineYPosition = drawData.sublineStartY
        var iY = 0
        // The inclusive bound draws count+1 lines, starting within one spacing of the top, so the
        // lines reach the bottom edge.
        while (iY <= drawData.subLinesPerScreen.toInt()) {
            canvas.drawLine(0f, sublineYPosition, width.toFloat(), sublineYPosition, paint)
            sublineYPosition += drawData.sublinesDistance
            iY++
        }
        // Main spacing is twice the sub spacing, so the opaque main lines fall on every second sub
        // line.
        paint.alpha = 255
        var lineYPosition = drawData.mainLineStartY
        var iYLines = 0
        while (iYLines <= drawData.mainLinesPerScreen.toInt()) {
            canvas.drawLine(0f, lineYPosition, width.toFloat(), lineYPosition, paint)
            lineYPosition += drawData.mainLinesDistance
            iYLines++
        }
    }
}
