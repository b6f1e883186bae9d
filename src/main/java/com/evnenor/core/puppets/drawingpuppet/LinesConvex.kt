/*
 * Keeps a composite convex shape for a drawing's lines, up to a drawing range, taking each line's
 * hull from a shared cache under convexKey. Lines are applied in list order: non-eraser lines are
 * added to the shape and eraser lines are subtracted from it. The constructor applies the range to
 * the lines already in the cache, in map insertion order, before any listener can be set.
 */
package com.evnenor.core.puppets.drawingpuppet

import com.evnenor.core.puppets.ConvexListener
import com.evnenor.core.puppets.conturs.ConvexComposite
import com.evnenor.core.recording.mcie2.tracktypes.MCRange
import com.evnenor.gui.puppets.drawing.lastLineOf
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLine
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange
import com.weltaren.whiteboard.sdk.wrappers.MCLineType

/**
 * It caches convexHull for each line to make composition convex hull calculation faster
 */
public class LinesConvex(
    internal val convexKey: Int,
    internal val cache: LinesConvexCache,
    drawingRange: EEDrawingRange
) : ConvexComposite() {

    public var listener: ConvexListener? = null

    init {
        applyRange(cache.hullsByLine.keys.toList(), drawingRange)
    }

    public fun addLine(line: EEDrawingLine) {
        val convexHull = cache.getHull(convexKey, line)
        if (line.type != MCLineType.MCLineTypeEraser) {
            add(convexHull)
        } else {
            subtract(convexHull)
        }
        listener?.onConvexChanged(this)
    }

    public fun addLines(lines: List<EEDrawingLine>) {
        // The reset makes the shape hold only the given lines. The listener hears once per line
        // and then once more at the end, and an empty list still triggers that final call.
        reset()
        lines.forEach {
            addLine(it)
        }
        listener?.onConvexChanged(this)
    }

    public fun applyRange(lines: List<EEDrawingLine>, range: EEDrawingRange) {
        val lastLine = lastLineOf(MCRange.FromSDKRange(range.linesRange), lines)
        val sublist = lastLine?.let {
            // indexOf finds the first equal line, and the +1 keeps that line in the sublist; when
            // no last line is found, the shape is emptied.
            val index = lines.indexOf(it) + 1
            lines.subList(0, index)
        }.orEmpty()
        addLines(sublist)
    }
}
