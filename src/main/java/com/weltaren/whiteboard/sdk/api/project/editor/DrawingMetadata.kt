package com.weltaren.whiteboard.sdk.api.project.editor

import com.weltaren.whiteboard.sdk.source.wrappers.LineType

/**
 * Metadata about the drawing.
 *
 * @property linesCount number of lines in the drawing.
 * @property visibleLinesCount number of visible lines in the drawing.
 * @property firstLineType type of the first line in the drawing.
 * @property penLinesCount number of pen lines in the drawing.
 * @property pencilLinesCount number of pencil lines in the drawing.
 * @property highlighterLinesCount number of highlighter lines in the drawing.
 * @property eraserLinesCount number of eraser lines in the drawing.
 * @property stylusUsed whether a stylus was used.
 */
data class DrawingMetadata constructor(
    val linesCount: Int,
    val visibleLinesCount: Int,
    val firstLineType: LineType,
    val penLinesCount: Int,
    val pencilLinesCount: Int,
    val highlighterLinesCount: Int,
    val eraserLinesCount: Int,
    val stylusUsed: Boolean,
)
