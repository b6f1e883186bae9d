/*
 * Draws full-height vertical lines from the base getDrawData: faded sub lines first, then opaque
 * main lines on top.
 */
package com.evnenor.backgroundpatterns.drawers

import android.graphics.Canvas
import com.evnenor.backgroundpatterns.drawers.data.PatternDrawParams
import com.evnenor.core.types.MCTemplate

class PatternVerticalLinesDrawer(template: MCTemplate): PatternDrawer(template) {

    override fun drawPattern(canvas: Canvas, params: PatternDrawParams) {
        val width = canvas.width
        val height = canvas.height
        // Only the width is passed, so the line counts depend on the canvas width.
        val drawData = getDrawData(params.matrix, width, null)
        paint.alpha = drawData.alpha
        var sublineXPosition = drawData.sublineStartX
        var iX = 0
        // The inclusive bound draws count+1 lines, starting within one spacing of the left edge,
        // so the lines reach the right edge.
        while (iX <= drawData.subLinesPerScreen.toInt()) {
            canvas.drawLine(sublineXPosition, 0f, sublineXPosition, height.toFloat(), paint)
            sublineXPosition += drawData.sublinesDistance
            iX++
        }
        // Main spacing is twice the sub spacing, so the opaque main lines fall on every second sub
        // line.
        paint.alpha = 255
        var lineXPosition = drawData.mainLineStartX
        var iXLines = 0
        while (iXLines <= drawData.mainLinesPerScreen.toInt()) {
            canvas.drawLine(lineXPosition, 0f, lineXPosition, height.toFloat(), paint)
            lineXPosition += drawData.mainLinesDistance
            iXLines++
        }
    }
}
