/*
 * Zoom undo step that passes all of its constructor arguments unchanged to UndoZoomOperation and
 * differs only in how the zoom is applied.
 */
package com.evnenor.tools.undotool.operationsundo

import com.evnenor.core.interfaces.IActivityServices
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.puppetsfamilies.MCCanvas

class UndoZoomOperationNotSendable(
        canvas: MCCanvas?, slide: ISlide?, matrix: EE4AMatrix?, trackPresentationOld: MCITrack?,
        trackPresentationNew: MCTrack?, trackPuppetOld: MCTrack?, trackPuppetNew: MCTrack?, services: IActivityServices?
) : UndoZoomOperation(canvas, slide, matrix, trackPresentationOld, trackPresentationNew, trackPuppetOld, trackPuppetNew, services) {

    /**
     * Applying the zoom here only assigns the stored matrix to the canvas zoom matrix.
     */
    override fun applyZoom() {
        canvas.zoomMatrix = matrix
    }
}
