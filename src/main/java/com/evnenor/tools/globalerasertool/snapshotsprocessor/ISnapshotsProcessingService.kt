package com.evnenor.tools.globalerasertool.snapshotsprocessor

import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IEraserPuppet
import java.util.UUID

interface ISnapshotsProcessingService {

    /**
     * Queues the rework of the eraser snapshots of the slide; the callback runs once it is done.
     */
    fun processSlide(currentSlide: ISlide, callback: ProcessErasersCallback?)

    /**
     * Queues the rework of the eraser snapshots of one puppet; snapshots whose image asset is in
     * unchangedAssets need none.
     */
    fun processPuppet(puppet: IGraphicPuppet<*>, unchangedAssets: HashSet<UUID>)

    /**
     * Reworks the snapshots of the given erasers of the slide; the callback runs once all are done.
     */
    fun processPuppets(erasers: List<IEraserPuppet>, realSlide: ISlide, unchangedAssets: Set<UUID>, callback: () -> Unit)

    /**
     * Drops the queued work and releases the service's threads.
     */
    fun finalize()

    /**
     * Called with the target puppet and the eraser that covers it.
     */
    interface ITargetCoveredListener {
        fun onTargetCovered(targetPuppet: IGraphicPuppet<*>, eraser: IEraserPuppet)
    }
}
