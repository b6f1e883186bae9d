/*
 * Computes the display color for a tool slot. It reads the color for the given index from the
 * shared ToolsManager. For the highlighter, it then swaps that color's alpha for the drawing
 * module's highlighter alpha.
 */
package com.evnenor.tools.mathtools.util

import android.graphics.Color
import com.evnenor.tools.ToolType
import com.evnenor.tools.ToolsManager
import com.weltaren.whiteboard.sdk.wrappers.DrawingModuleJNI
import com.weltaren.whiteboard.sdk.wrappers.MCLineType

object MathToolUtility {
    @JvmField
    val countryCodes: List<String> = listOf("US", "CA", "GB")

    @JvmStatic
    fun getToolColor(index: Int, toolType: ToolType): Int {
        val color: Int
        // HighlighterTool reads its own entry. Every other tool type reads the DrawingTool entry
        // for the same index.
        color = when (toolType) {
            ToolType.HighlighterTool -> (ToolsManager.getInstance() as ToolsManager).getEraserColor(index,
                ToolType.HighlighterTool
            )
            else -> (ToolsManager.getInstance() as ToolsManager).getEraserColor(index, ToolType.DrawingTool)
        }
        val lineType: MCLineType? = when (toolType) {
            ToolType.HighlighterTool -> MCLineType.MCLineTypeHighlighter
            else -> MCLineType.MCLineTypePen
        }
        return if (lineType == MCLineType.MCLineTypeHighlighter) {
            // The module's alpha is scaled by 255 and truncated while red, green and blue are
            // kept; a value of 0.5 gives an alpha of 127.
            Color.argb((DrawingModuleJNI.EEDrawingLine_HighlighterAlpha_get() * 255.0).toInt(),
                Color.red(color),
                Color.green(color),
                Color.blue(color))
        } else {
            color
        }
    }
}
