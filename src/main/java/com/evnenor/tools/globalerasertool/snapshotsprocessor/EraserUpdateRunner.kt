package com.evnenor.tools.globalerasertool.snapshotsprocessor

import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IEraserPuppet
import com.evnenor.core.puppets.mapTargetsToPuppets
import com.evnenor.tools.globalerasertool.snapshotsprocessor.udate.EraserUpdater
import com.evnenor.tools.globalerasertool.snapshotsprocessor.udate.Target
import com.evnenor.tools.globalerasertool.snapshotsprocessor.udate.TargetUpdater

/**
 * Updates the targets of one eraser of the slide: the eraser's mask is made, every target the
 * updater's test picks is updated with it, and once the saves queued for it are written the result
 * goes to the callback. An interrupted update ends as a cancellation.
 */
internal class EraserUpdateRunner(
    private val eraserUpdater: EraserUpdater,
    private val slide: ISlide,
    private val assetSaver: ISnapshotAssetSaver,
    private val processingService: SnapshotsProcessingService
) {

    fun update(eraser: IEraserPuppet, callback: (ExecutorResult) -> Unit) {
        val updatedPuppets = arrayListOf<IGraphicPuppet<*>>()
        val mask = eraserUpdater.maskCreator?.createEraserMask(eraser)
        val targetUpdater = eraserUpdater.targetUpdater
        if (mask == null || targetUpdater == null) {
            callback(ExecutorResult.Failure(updatedPuppets))
            return
        }
        var failed = false
        try {
            for ((puppet, eraserTarget) in mapTargetsToPuppets(eraser)) {
                val target = Target(puppet, eraserTarget)
                if (!eraserUpdater.targetPredicate(target)) continue
                when (targetUpdater.updateTarget(target, TargetUpdater.Eraser(eraser, mask))) {
                    TargetUpdater.UpdateStatus.Success -> updatedPuppets.add(puppet)
                    TargetUpdater.UpdateStatus.Fail -> failed = true
                    TargetUpdater.UpdateStatus.Skip -> {}
                }
            }
        } catch (e: InterruptedException) {
            callback(ExecutorResult.Cancellation)
            return
        }
        assetSaver.flushPending {
            callback(if (failed) ExecutorResult.Failure(updatedPuppets) else ExecutorResult.Success(updatedPuppets))
        }
    }
}
