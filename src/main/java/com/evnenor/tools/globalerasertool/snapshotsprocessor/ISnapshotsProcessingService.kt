package com.evnenor.tools.globalerasertool.snapshotsprocessor

import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IEraserPuppet

interface ISnapshotsProcessingService {

    /**
     * Called with the target puppet and the eraser that covers it.
     */
    interface ITargetCoveredListener {
        fun onTargetCovered(targetPuppet: IGraphicPuppet<*>, eraser: IEraserPuppet)
    }
}
