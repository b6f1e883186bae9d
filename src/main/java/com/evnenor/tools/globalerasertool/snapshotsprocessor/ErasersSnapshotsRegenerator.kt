package com.evnenor.tools.globalerasertool.snapshotsprocessor

import callbacks.ObjectViewCallback
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.drawingpuppet.assetgeneration.DrawingAssetGenerator
import wrappers.ActionWrapper

class ErasersSnapshotsRegenerator(
    internal val assetGenerator: DrawingAssetGenerator,
    private val processingService: SnapshotsProcessingService
) {

    private val pendingRegenerations = linkedMapOf<Any, Any>()
    private val completedRegenerations = linkedMapOf<Any, Any>()

    // Decides whether a given puppet is regenerated through the processing service queue.
    public var regenerationCondition: ((IGraphicPuppet<*>) -> Boolean)? = null
    public var isEnabled: Boolean = false
        private set
    // Set by the assets generation while it regenerates the drawing assets of a slide.
    var isAssetsRegenerating: Boolean = false

    /**
     * Runs the wrapped action either directly or through the service's queue, depending on
     * regenerationCondition.
     */
    fun regenerate(pair: Pair<IGraphicPuppet<*>, Any>, map: Map<IGraphicPuppet<*>, Any>) {
        val rc = ActionWrapper(
            2,
            this,
            pair
        )
        // A null condition counts as false, so the action runs at once and skips the queue.
        if (regenerationCondition?.invoke(pair.first) != true ) {
            rc.run()
            return
        }

        val callback = ObjectViewCallback(
            rc,
            6
        )
        pair.first.canonicalUniqueID
        val command = RegenerationCommand(processingService, pair, map, callback, 0)
        // Queued regenerations run one at a time, in the order they were enqueued.
        processingService.queueExecutor.enqueue(command)
    }

    companion object {
        const val placeholderId = 0
    }
}
