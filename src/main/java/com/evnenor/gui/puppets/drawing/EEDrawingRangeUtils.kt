/*
 * Chooses the last drawing line that a range has fully reached, falling back to the line before
 * it.
 */
package com.evnenor.gui.puppets.drawing

import com.evnenor.core.recording.mcie2.tracktypes.MCRange
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLine
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLineList
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange

fun findLineForRange(lines: EEDrawingLineList, range: EEDrawingRange): EEDrawingLine? {
    var lastLineToRender = lastLineOf(MCRange.FromSDKRange(range.linesRange), lines)
    if (lastLineToRender != null) {
        // The end index of linesRange, compared with the candidate line's own index.
        val lastPointIndex = (range.linesRange.location + range.linesRange.length - 1L)
        // The candidate is returned when the range goes past it, or ends on it with a points count
        // equal to the line's own.
        if (lastPointIndex > lastLineToRender.index ||
            lastPointIndex == lastLineToRender.index && range.pointsRange.length == lastLineToRender.pointsCount()
        ) {
            return lastLineToRender
        }
    }
    return lines.getOrNull(MCRange.FromSDKRange(range.linesRange).let { if (it.length > 1) it.location + it.length - 2 else -1})
}

/**
 * The line at the range's last index; an empty range gives null.
 */
fun lastLineOf(range: MCRange, lines: List<EEDrawingLine>): EEDrawingLine? =
    lines.getOrNull(range.let { if (it.length > 0) it.location + it.length - 1 else -1 })
