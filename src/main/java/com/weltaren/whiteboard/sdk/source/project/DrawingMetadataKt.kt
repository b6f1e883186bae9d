/*
 * Maps native drawing metadata into the public DrawingMetadata, copying each count and the stylus
 * flag. firstLineType is forced non-null, so a null value throws NullPointerException.
 */
package com.weltaren.whiteboard.sdk.source.project

import com.weltaren.whiteboard.sdk.api.project.editor.DrawingMetadata
import com.weltaren.whiteboard.sdk.source.wrappers.DrawingMetadata as SourceDrawingMetadata

fun SourceDrawingMetadata.toDrawingMetadata() = DrawingMetadata(
    linesCount = linesCount,
    visibleLinesCount = visibleLinesCount,
    firstLineType = firstLineType!!,
    penLinesCount = penLinesCount,
    pencilLinesCount = pencilLinesCount,
    highlighterLinesCount = highlighterLinesCount,
    eraserLinesCount = eraserLinesCount,
    stylusUsed = stylusUsed
)
