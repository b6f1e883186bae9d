/*
 * Turns a tool, whether a predefined color was picked and whether the color targets the stroke
 * into an analytics tool key. `from` passes its arguments to `fromTool`, which reads a `ToolType`.
 * `fromEditorToolType` reads the `ProjectEditionTool` wrapped by an
 * `EditorToolType.SdkEditionTool` and groups those tools the same way. Any tool without a match
 * becomes `Unknown`.
 */
package com.evnenor.analytics

import com.evnenor.tools.ToolType
import com.weltaren.animationscreen.tools.EditorToolType
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool

/**
 * Each key equals its entry's name except `Unknown`, whose key is `NoTool`.
 */
enum class AnalyticsColorChangeToolType(val key: String) {

    Unknown("NoTool"),
    HandTool("HandTool"),
    DrawingTool("DrawingTool"),
    DrawingToolFill("DrawingToolFill"),
    DrawingToolStroke("DrawingToolStroke"),
    HighlighterTool("HighlighterTool"),
    ShapeTool("ShapeTool"),
    ShapeToolFill("ShapeToolFill"),
    ShapeToolStroke("ShapeToolStroke"),
    TextToolStroke("TextToolStroke"),
    TextToolFill("TextToolFill"),
    FloodFillTool("FloodFillTool");

    companion object {

        /**
         * From Java, the generated overload `from(toolType, isPredefined)` sets `bindToStroke` to
         * true.
         */
        @JvmStatic
        @JvmOverloads
        fun from(
            toolType: ToolType,
            isPredefined: Boolean,
            bindToStroke: Boolean = true
        ): AnalyticsColorChangeToolType {
            return fromTool(toolType, isPredefined, bindToStroke)
        }

        fun fromTool(
            toolType: ToolType,
            isPredefined: Boolean,
            bindToStroke: Boolean
        ) = when (toolType) {
            ToolType.HandTool -> HandTool
            // For drawing, `isPredefined` is checked first: `isPredefined = false` gives
            // `DrawingTool` whatever `bindToStroke` is, while `isPredefined = true` with
            // `bindToStroke = false` gives `DrawingToolFill`.
            ToolType.DrawingTool -> when {
                !isPredefined -> DrawingTool
                bindToStroke -> DrawingToolStroke
                else -> DrawingToolFill
            }
            ToolType.HighlighterTool -> HighlighterTool
            ToolType.ShapeTool -> when {
                !isPredefined -> ShapeTool
                bindToStroke -> ShapeToolStroke
                else -> ShapeToolFill
            }
            ToolType.FloodFill -> FloodFillTool
            // The text tool ignores `isPredefined`; only `bindToStroke` picks stroke or fill.
            ToolType.TextTool -> when {
                bindToStroke -> TextToolStroke
                else -> TextToolFill
            }
            else -> Unknown
        }

        /**
         * The editor's tools: the SDK tool that the editor tool wraps, read as fromTool reads ToolType.
         */
        fun fromEditorToolType(
            toolType: EditorToolType?,
            isPredefined: Boolean,
            bindToStroke: Boolean = true
        ) = when ((toolType as? EditorToolType.SdkEditionTool)?.tool) {
            // A null `toolType`, or one that is not `SdkEditionTool`, makes the subject null and
            // ends in `Unknown`.
            ProjectEditionTool.Hand -> HandTool
            // `Pen` and `Pencil` both map to the drawing keys.
            ProjectEditionTool.Pen, ProjectEditionTool.Pencil -> when {
                !isPredefined -> DrawingTool
                bindToStroke -> DrawingToolStroke
                else -> DrawingToolFill
            }
            ProjectEditionTool.Highlighter -> HighlighterTool
            ProjectEditionTool.Shape -> when {
                !isPredefined -> ShapeTool
                bindToStroke -> ShapeToolStroke
                else -> ShapeToolFill
            }
            ProjectEditionTool.FloodFill -> FloodFillTool
            ProjectEditionTool.Text -> when {
                bindToStroke -> TextToolStroke
                else -> TextToolFill
            }
            else -> Unknown
        }
    }
}
