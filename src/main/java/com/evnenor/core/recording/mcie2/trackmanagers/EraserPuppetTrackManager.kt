/*
 * Track manager for an eraser puppet. It reuses drawing-puppet recording, gives the eraser its own
 * EraserVisibilityTrackManager, and turns the single-line visibility step into a no-op.
 */
package com.evnenor.core.recording.mcie2.trackmanagers

import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IEraserPuppetTrackManager

class EraserPuppetTrackManager(eraserPuppet: IGraphicPuppet<*>) :
    MCDrawingPuppetTrackManager(eraserPuppet), IEraserPuppetTrackManager {

    override fun createVisibilityManager(puppet: IGraphicPuppet<*>) {
        visibilityManager = EraserVisibilityTrackManager(puppet)
    }

    override fun setVisibilityIfSingleLine() {}

    companion object
}
