/*
 * Draws a grid by running a horizontal-lines drawer and then a vertical-lines drawer with the same
 * canvas and params. Each child has its own paint coloured from the same template, so this
 * drawer's own paint is not used.
 */
package com.evnenor.backgroundpatterns.drawers

import android.graphics.Canvas
import com.evnenor.backgroundpatterns.drawers.data.PatternDrawParams
import com.evnenor.core.types.MCTemplate

class PatternGridDrawer(template: MCTemplate) : PatternDrawer(template) {

    private val horizontalLinesDrawer = PatternHorizontalLinesDrawer(template)
    private val verticalLinesDrawer = PatternVerticalLinesDrawer(template)

    override fun drawPattern(canvas: Canvas, params: PatternDrawParams) {
        horizontalLinesDrawer.drawPattern(canvas, params)
        verticalLinesDrawer.drawPattern(canvas, params)
    }
}
