/*
 * Zooms a canvas by applying a zoom matrix through touch start, continue and end calls. The undo
 * action holds the current slide and a new matrix built from the canvas's current zoom, and it is
 * null when there is no current slide.
 */
package com.evnenor.operations

import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.puppetsfamilies.IMCCanvas
import com.evnenor.tools.undotool.IUndoAction
import com.evnenor.tools.undotool.operationsundo.UndoZoomOperationNotSendable

open class ZoomOperationNotSendable(actor: IMCCanvas) : ZoomOperation(actor, true, false) {
    final override fun createUndoAction(): IUndoAction? {
        val slide = this.project?.getCurrentSlide()

        return if (slide != null)
            UndoZoomOperationNotSendable(
                    canvas, slide, EE4AMatrix(canvas.zoomMatrix), null, null, null, null, services)
        else
            null
    }

    final override fun applyMatrix(matrix: EE4AMatrix) {
        // The first matrix opens the touch with Start, and later ones, once started is set, use
        // Continue.
        val action = if (started) ITrackManager.TouchAction.Continue else ITrackManager.TouchAction.Start
        canvas.setZoomMatrix(matrix, action, true)
    }

    final override fun endTouch() {
        canvas.setZoomMatrix(null, ITrackManager.TouchAction.End, true)
    }
}
