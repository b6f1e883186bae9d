package com.evnenor.tools.globalerasertool.snapshotsprocessor

import android.graphics.Bitmap
import callbacks.ObjectViewCallback
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.puppets.interfaces.IEraserPuppet
import com.evnenor.core.types.MCRect
import com.evnenor.core.puppets.drawingpuppet.assetgeneration.DrawingAssetGenerator
import wrappers.ActionWrapper

class ErasersSnapshotsRegenerator(
    internal val assetGenerator: DrawingAssetGenerator,
    internal val processingService: SnapshotsProcessingService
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

    /**
     * A drawing's asset was rendered again: the eraser snapshots over it are regenerated with the
     * new rendering. A null result (nothing was rendered) regenerates nothing.
     */
    fun onDrawingRendered(drawing: IDrawingPuppetBase<*>, result: Pair<Bitmap, MCRect>?) {
        result ?: return
        regenerate(Pair(drawing, result), mapOf<IGraphicPuppet<*>, Any>(drawing to result))
    }

    /**
     * Same as onDrawingRendered, for an eraser whose own asset was rendered again.
     */
    fun onEraserRendered(eraser: IEraserPuppet, result: Pair<Bitmap, MCRect>?) {
        result ?: return
        regenerate(Pair(eraser, result), mapOf<IGraphicPuppet<*>, Any>(eraser to result))
    }

    companion object {
        const val placeholderId = 0
    }
}
