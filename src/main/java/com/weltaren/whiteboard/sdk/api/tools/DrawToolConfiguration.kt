/*
 * Holds all drawing-tool settings in one immutable value: the active line type, a color and
 * thickness for each tool, a fill color and the pencil hardness. As a data class, one setting can
 * be changed with copy(), and Default gives the starting values.
 */
package com.weltaren.whiteboard.sdk.api.tools

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.source.wrappers.LineType
import com.weltaren.whiteboard.sdk.source.wrappers.PencilHardness

data class DrawToolConfiguration(
    val lineType: LineType,
    val penColor: Color,
    val pencilColor: Color,
    val highlighterColor: Color,
    val fillColor: Color,
    val penThickness: Double,
    val pencilThickness: Double,
    val highlighterThickness: Double,
    val eraserThickness: Double,
    val pencilHardness: PencilHardness
) {
    companion object {
        /**
         * Pen, pencil and highlighter start at thickness 2.0, and the eraser starts at 16.0, eight
         * times wider; every color is BLACK and the line type is Pen.
         */
        val Default = DrawToolConfiguration(
            lineType = LineType.Pen,
            penColor = Color.BLACK,
            pencilColor = Color.BLACK,
            highlighterColor = Color.BLACK,
            fillColor = Color.BLACK,
            penThickness = 2.0,
            pencilThickness = 2.0,
            highlighterThickness = 2.0,
            eraserThickness = 16.0,
            pencilHardness = PencilHardness.HB
        )
    }
}
