package com.evnenor.tools.globalerasertool.snapshotsprocessor

import callbacks.ObjectViewCallback
import com.evnenor.core.puppets.IGraphicPuppet

/**
 * A regeneration of the eraser snapshots of pair's puppet waiting its turn in the service's queue:
 * when the queue reaches it, the callback runs the regeneration (the action that holds the
 * regenerator and pair), and the queue moves on. The service, pair, map and index are what the
 * call site hands over; the queued step itself needs only the callback.
 */
internal class RegenerationCommand(
    processingService: SnapshotsProcessingService,
    pair: Pair<IGraphicPuppet<*>, Any>,
    map: Map<IGraphicPuppet<*>, Any>,
    private val callback: ObjectViewCallback,
    index: Int
) : QueueExecutor.ICommand {

    override fun execute(callback: QueueCallback) {
        this.callback(emptyMap())
        callback.run()
    }
}
