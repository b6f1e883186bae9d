/*
 * Pairs each tool type with the id of the view that selects it. ERASER and ERASER_GLOBAL share
 * eraser_tool_button, so a lookup by view id matches both entries. ZOOM points at a container id
 * rather than a button.
 */
package com.evnenor.workspaces

import androidx.annotation.IdRes
import com.evnenor.evnenor.R
import com.evnenor.tools.ToolType

enum class ToolButtons(val value: ToolType, @IdRes val mappedButtonId: Int) {
    HAND(ToolType.HandTool, R.id.hand_tool_button),
    DRAWING(ToolType.DrawingTool, R.id.draw_tool_button),
    HIGHLIGHTER(ToolType.HighlighterTool, R.id.highlighter_tool_button),
    FLOOD_FILL(ToolType.FloodFill, R.id.floodfill_tool_button),
    ERASER(ToolType.ErasingToolLocal, R.id.eraser_tool_button),
    SHAPE(ToolType.ShapeTool, R.id.shape_tool_button),
    TEXT(ToolType.TextTool, R.id.text_tool_button),
    LASER(ToolType.LaserTool, R.id.laser_pointer_button),
    ZOOM(ToolType.ZoomTool, R.id.zoom_tool_button_container),
    CUTOUT(ToolType.CutOutTool, R.id.cut_out_tool_button),
    ERASER_GLOBAL(ToolType.ErasingToolGlobal, R.id.eraser_tool_button),
    MATH(ToolType.MathTool, R.id.math_tool_button),
}
