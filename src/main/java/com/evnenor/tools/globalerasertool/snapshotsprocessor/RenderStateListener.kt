package com.evnenor.tools.globalerasertool.snapshotsprocessor

import callbacks.ObjectViewCallback
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.interfaces.IEraserPuppet

/**
 * The drawing update of an eraser, run once the drawings it waits on are ready: the snapshots of
 * this eraser and of the later erasers that act on the same targets (subList) are reworked through
 * the processing service; then the eraser no longer counts as processing and the callback is told.
 */
internal class RenderStateListener(
    private val processor: ErasersSnapshotsProcessor,
    private val eraser: IEraserPuppet,
    private val slide: ISlide,
    private val erasers: List<IEraserPuppet>,
    private val callback: ObjectViewCallback,
    private val subList: List<IEraserPuppet>
) : Runnable {

    override fun run() {
        processor.processingService.processPuppets(subList, slide, emptySet()) {
            processor.processingErasers.remove(eraser)
            // Nothing in the processing records which erase operation a reworked target belongs
            // to, so no target is reported per operation.
            callback(emptyMap())
        }
    }
}
