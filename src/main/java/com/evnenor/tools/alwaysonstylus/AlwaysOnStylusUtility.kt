/*
 * True for the drawing, highlighter and both erasing tool types; false for every other type.
 */
package com.evnenor.tools.alwaysonstylus

import com.evnenor.tools.ToolType

fun isDrawingOrErasingTool(currentTool: ToolType): Boolean =
    currentTool == ToolType.DrawingTool || currentTool == ToolType.HighlighterTool ||
            currentTool == ToolType.ErasingToolLocal || currentTool == ToolType.ErasingToolGlobal
