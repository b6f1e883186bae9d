/*
 * Callback interface for line-level edits to a drawing. A reset hands over the whole line list,
 * and the other callbacks report single lines being added, updated or removed.
 */
package com.evnenor.core.puppets.drawingpuppet

import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLine
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLineList

public interface ILineDataObserver {
    public fun onLinesReset(lines: EEDrawingLineList)

    public fun onLineAdded(line: EEDrawingLine)

    public fun onLineUpdated(line: EEDrawingLine)

    /**
     * Line taken out of the drawing.
     */
    public fun onLineRemoved(line: EEDrawingLine)
}
