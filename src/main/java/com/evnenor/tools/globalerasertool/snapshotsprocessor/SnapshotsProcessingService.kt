/*
 * Runs the eraser-snapshot update for one slide, for the erasers affecting one puppet, or for
 * every slide of the project. processSlide and processPuppet put their work on queueExecutor, so
 * those requests run one after another. Each request picks its erasers and hands them to
 * processPuppets, which drops snapshots whose image asset is unchanged and skips erasers left with
 * none. performUpdate wires TargetUpdater, EraserUpdater and EraserUpdateRunner together, and
 * ErasersUpdateExecutor then updates the erasers one at a time and reports whether the run was
 * cancelled. All passes share threadPoolManager for saving assets and renderSourceCache for
 * rendering.
 */
package com.evnenor.tools.globalerasertool.snapshotsprocessor

import com.evnenor.core.assets.IMCAssetManager
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.filterSnapshots
import com.evnenor.core.puppets.interfaces.IEraserPuppet
import com.evnenor.gui.puppets.rendering.renderSource.RenderSourceCache
import com.evnenor.tools.globalerasertool.snapshotsprocessor.udate.EraserMaskCreator
import com.evnenor.tools.globalerasertool.snapshotsprocessor.udate.EraserUpdater
import com.evnenor.tools.globalerasertool.snapshotsprocessor.udate.MaskTargetCreator
import com.evnenor.tools.globalerasertool.snapshotsprocessor.udate.TargetUpdater
import com.evnenor.utility.ProjectUtility
import com.evnenor.utility.getAllErasersSorted
import com.evnenor.utility.getErasersAffecting
import com.evnenor.utility.threadpool.ThreadPoolManager
import java.util.UUID

class SnapshotsProcessingService(
    private val project: IProject,
    private val assetManager: IMCAssetManager,
    private val renderSourceCache: RenderSourceCache
) : ISnapshotsProcessingService {

    /**
     * Shared by every SnapshotAssetSaverAsync this service creates; finalize shuts it down.
     */
    private val threadPoolManager = ThreadPoolManager()
    val queueExecutor = QueueExecutor()

    /**
     * Only queues the work; the erasers of the slide are processed later, in the order the
     * requests were enqueued, and the queue moves on once they are done.
     */
    override fun processSlide(currentSlide: ISlide, callback: ProcessErasersCallback?) {
        currentSlide.getCanonicalUniqueID()
        // The caller's callback is invoked before done, so it runs before the queue is released to
        // the next request.
        queueExecutor.enqueue { done ->
            processPuppets(currentSlide.getAllErasersSorted(), currentSlide, emptySet()) { callback?.invoke(); done.run() }
        }
    }

    override fun processPuppet(puppet: IGraphicPuppet<*>, unchangedAssets: HashSet<UUID>) {
        puppet.getCanonicalUniqueID()
        queueExecutor.enqueue { done ->
            val slide = ProjectUtility.findSlideWithObject(project, puppet.uniqueID)
            // A puppet found on no slide still calls done, so the queue moves on without
            // processing anything.
            if (slide == null) done.run() else processPuppets(slide.getErasersAffecting(puppet), slide, unchangedAssets) { done.run() }
        }
    }

    override fun processPuppets(
        erasers: List<IEraserPuppet>,
        realSlide: ISlide,
        unchangedAssets: Set<UUID>,
        callback: () -> Unit
    ) {
        // Example: eraser A has snapshots with assets a and b, eraser B only with a, and
        // unchangedAssets is {a}. A keeps its b snapshot, while B keeps none and is left out of
        // the update. The checker then holds just that one snapshot.
        val snapshotsPerPuppet = erasers.associateWith { puppet ->
            puppet.filterSnapshots { !unchangedAssets.contains(it.imageAsset) }
        }

        // targetFilter and listener keep their defaults, so every target passes and no listener is
        // notified; the Boolean result is dropped.
        performUpdate(
            erasers = erasers.filter { snapshotsPerPuppet[it]?.isNotEmpty() ?: false },
            slide = realSlide,
            snapshotChecker = SnapshotChecker(snapshotsPerPuppet.flatMap { it.value }.toHashSet()),
            assetSaver = SnapshotAssetSaverAsync(threadPoolManager, renderSourceCache),
            maskCreator = EraserMaskCreator(renderSourceCache, emptyMap()),
            targetCreator = MaskTargetCreator(false, renderSourceCache),
            callback = { callback() }
        )
    }

    /**
     * Reworks the eraser snapshots of every slide of the project; snapshots whose image asset is
     * among unchangedAssets are left as they are.
     */
    fun processSnapshots(unchangedAssets: Set<UUID?>) {
        val unchanged = unchangedAssets.filterNotNull().toSet()
        // Calls processPuppets directly rather than through queueExecutor, so these passes are not
        // ordered with queued requests. Slides for which getSlide2 returns null are skipped.
        for (index in 0 until project.slideCount) {
            val slide = project.getSlide2(index) ?: continue
            val erasers = slide.maskCanvasPuppets.filterIsInstance<IEraserPuppet>()
            if (erasers.isNotEmpty()) {
                processPuppets(erasers, slide, unchanged) {}
            }
        }
    }

    internal fun performUpdate(
        erasers: List<IEraserPuppet>,
        slide: ISlide,
        snapshotChecker: SnapshotChecker,
        assetSaver: ISnapshotAssetSaver,
        maskCreator: EraserMaskCreator,
        targetCreator: MaskTargetCreator,
        targetFilter: (IGraphicPuppet<*>) -> Boolean = { true },
        listener: ErasersProcessingListener? = null,
        callback: (Boolean) -> Unit
    ) {
        val erasersIds = erasers.joinToString { p -> p.uniqueID.toString() }

        // nothing to update, report success right away
        if (snapshotChecker.snapshots.isEmpty()) {
            callback(true)
            return
        }

        // The last callback enqueues a fresh processPuppet pass for the given puppet with no
        // assets excluded, so that pass waits behind everything already queued.
        val targetUpdater = TargetUpdater(
            assetManager,
            renderSourceCache,
            targetCreator,
            snapshotChecker,
            assetSaver,
            { target, _ -> listener?.onTargetUpdated(target) },
            { puppet, _ -> processPuppet(puppet, HashSet()) }
        )

        val eraserUpdater = EraserUpdater(
            maskCreator,
            { target -> targetFilter(target.puppet) },
            targetUpdater = targetUpdater
        )

        val eraserUpdateRunner = EraserUpdateRunner(
            eraserUpdater,
            slide,
            assetSaver,
            this
        )

        ErasersUpdateExecutor(
            erasers,
            eraserUpdateRunner,
            erasersIds = erasersIds,
            callback = callback
        ).update()
    }

    override fun finalize() {
        // Clears queueExecutor's queue, then shuts down the shared thread pool.
        queueExecutor.queue.clear()
        threadPoolManager.shutdown()
    }

    private class ErasersUpdateExecutor(
        erasers: List<IEraserPuppet>,
        private val runner: EraserUpdateRunner,
        erasersIds: String,
        private val callback: (Boolean) -> Unit
    ) {
        var cancelled = false
        // reversed so that taking from the end processes erasers in their original order
        private val erasersLeft = erasers.reversed().toMutableList()
        /**
         * A linked set keeps each puppet once, in the order first reported, even when several
         * erasers update it.
         */
        private val updatedPuppets = linkedSetOf<IGraphicPuppet<*>>()

        fun update() {
            // The next eraser starts only from executeNext, so erasers run strictly one after
            // another. Once the list is empty, each updated puppet gets its layer order reset from
            // its index, and callback receives true unless the run was cancelled.
            erasersLeft.removeLastOrNull()?.let { nextEraser ->
                runner.update(nextEraser, ::executeNext)
            } ?: run {
                updatedPuppets.forEach { it.setLayerOrder(it.getIndex()) }
                callback(cancelled.not())
            }
        }

        private fun executeNext(executorResult: ExecutorResult) {
            when (executorResult) {
                is ExecutorResult.Cancellation -> {
                    // Clearing the list makes the following update() finish at once and report
                    // false; puppets already updated still get their layer order reapplied.
                    erasersLeft.clear()
                    cancelled = true
                    update()
                }
                is ExecutorResult.Success -> {
                    updatedPuppets.addAll(executorResult.updatedPuppets)
                    update()
                }
                is ExecutorResult.Failure -> {
                    // A failure keeps its updated puppets and moves on like a success; it does not
                    // change the result passed to callback.
                    updatedPuppets.addAll(executorResult.updatedPuppets)
                    update()
                }
            }
        }
    }
}
