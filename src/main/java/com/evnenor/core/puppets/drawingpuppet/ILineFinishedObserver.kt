/*
 * Callback interface that receives a drawing line once it is finished.
 */
package com.evnenor.core.puppets.drawingpuppet

import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLine

public interface ILineFinishedObserver {
    public fun onLineFinished(drawingLine: EEDrawingLine)
}
