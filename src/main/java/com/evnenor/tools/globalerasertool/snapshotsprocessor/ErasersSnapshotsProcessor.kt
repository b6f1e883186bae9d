/*
 * Reworks the snapshots of an eraser and of the erasers that come after it on a slide.
 * processErasers keeps the slide's erasers, in getAllErasersSorted order, that share a target with
 * the given eraser. It stops if that eraser is missing from this list or an earlier eraser is in
 * blockedPuppets. It then gathers the playable drawings targeted from the given eraser onward. The
 * RenderStateListener built from this state runs directly when no drawings are targeted; otherwise
 * it is wrapped in an ActionWrapper, and each ready drawing gets a SelfRemoveAssetObserver.
 */
package com.evnenor.tools.globalerasertool.snapshotsprocessor

import callbacks.ObjectViewCallback
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.drawingpuppet.IAssetObserver
import com.evnenor.core.puppets.drawingpuppet.assetgeneration.DrawingAssetGenerator
import com.evnenor.core.puppets.EraserTarget
import com.evnenor.core.puppets.hasTargetFor
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.puppets.interfaces.IEraserPuppet
import com.evnenor.core.puppets.mapTargetsToPuppets
import com.evnenor.utility.getAllErasersSorted
import commands.AssetCommand
import wrappers.ActionWrapper

class ErasersSnapshotsProcessor(
    val assetGenerator: DrawingAssetGenerator,
    internal val processingService: SnapshotsProcessingService
) {

    internal val blockedPuppets = HashSet<IEraserPuppet>()
    internal val processingErasers = HashSet<Any?>()

    private val eraserTargets = linkedMapOf<IEraserPuppet, Any>()

    fun processErasers(eraser: IEraserPuppet, slide: ISlide, callback: ObjectViewCallback) {
        val sortedErasers = slide.getAllErasersSorted()
        val erasers: MutableList<IEraserPuppet> = arrayListOf()

        // Keeps the erasers of the slide that target any of the given eraser's targets.
        for (e in sortedErasers) {
            // The given eraser's targets are fetched again for each e; if it has no EraserTarget,
            // every e is skipped, erasers stays empty and the call returns below.
            val targets = eraser.getEraserTargets().filterIsInstance<EraserTarget>()
            if (targets != null && targets.isEmpty()) continue
            for (target in targets) {
                // The break adds an eraser once even if it shares several targets; a target whose
                // puppetUniqueID is null throws here.
                if (!e.hasTargetFor(target.puppetUniqueID!!)) continue
                erasers.add(e)
                break
            }
        }

        val startIndex = erasers.indexOf(eraser)
        if (startIndex < 0) {
            return
        }

        // These are the erasers ordered before the given one; with order [a, eraser, c] and a
        // blocked, nothing is processed.
        val newErasers = erasers.subList(0, startIndex)
        for (e in newErasers) {
            if (blockedPuppets.contains(e)) {
                return
            }
        }
        val subList = erasers.subList(erasers.indexOf(eraser), erasers.size)

        val targeted = subList.map {
            mapTargetsToPuppets(it).keys.filterIsInstance<IDrawingPuppetBase<*>>().filter { e ->
                e.isPlayable
            }
        }
        // A set, so a drawing targeted by several of these erasers appears once.
        val assets = targeted.flatMapTo(arrayListOf()) { it }.toHashSet()

        val updateDrawing = RenderStateListener(
            this,
            eraser,
            slide,
            erasers,
            callback,
            subList
        )

        if (assets.isNotEmpty()) {
            eraser.uniqueID
            val rc = ActionWrapper(
                1,
                eraser,
                updateDrawing
            )
            val readyAssets = assets.filterTo(ArrayList<IDrawingPuppetBase<*>>()) { i -> i.isReady2 }

            val drwas = readyAssets.toMutableList()
            // No observer is registered in this case, so rc runs directly.
            if (drwas.isEmpty()) {
                rc.run()
            } else {
                // All observers share this one copy of the ready drawings through their
                // AssetCommand.
                val left = drwas.toMutableList()
                drwas.forEach {
                    it.addAssetObserver(
                        SelfRemoveAssetObserver(
                            it,
                            AssetCommand(left, it, rc, 19)
                        )
                    )
                }
            }
        } else {
            updateDrawing.run()
        }
    }

    class SelfRemoveAssetObserver(
        val drawing: IDrawingPuppetBase<*>,
        val callback: AssetCommand,
    ) : IAssetObserver {

        override fun onAssetChanged() {
            // The observer removes itself before the command runs, so each registration fires at
            // most once.
            drawing.removeAssetObserver(this)
            callback.run()
        }
    }

    companion object {
        const val placeholderId = 0
    }
}
