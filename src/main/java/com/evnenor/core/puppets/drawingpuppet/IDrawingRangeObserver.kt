/*
 * Callback interface that is handed a drawing range after it changes.
 */
package com.evnenor.core.puppets.drawingpuppet

import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange

public interface IDrawingRangeObserver {
    public fun onDrawingRangeChanged(drawingRange: EEDrawingRange)
}
