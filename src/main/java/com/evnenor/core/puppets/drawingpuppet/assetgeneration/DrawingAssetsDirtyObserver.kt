/*
 * Hooks drawing puppets into snapshot generation as they are added to or removed from a slide. On
 * add, the puppet gets a render observer on the eraser regenerator's generator and an asset-dirty
 * observer that re-enqueues it, and, when not finished, a check for a missing snapshot. On
 * removal, its pending bitmap and file work is cancelled.
 */
package com.evnenor.core.puppets.drawingpuppet.assetgeneration

import com.evnenor.core.Slide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.drawingpuppet.IAssetDirtyObserver
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.puppets.interfaces.IEraserPuppet
import com.evnenor.core.puppets.interfaces.IPuppetAddedObserver
import com.evnenor.core.puppets.interfaces.IPuppetRemovedObserver
import com.evnenor.tools.globalerasertool.snapshotsprocessor.ErasersSnapshotsRegenerator

class DrawingAssetsDirtyObserver(
    private val assetGenerator: DrawingAssetGenerator,
    private val erasersRegenerator: ErasersSnapshotsRegenerator
) : IPuppetAddedObserver, IPuppetRemovedObserver {
    override fun onPuppetRemoved(puppet: IGraphicPuppet<*>, slide: Slide) {
        if (puppet is IDrawingPuppetBase<*>) {
            puppet.getUniqueID().toString()
            assetGenerator.bitmapGenerator.cancel(puppet)
            assetGenerator.fileGenerator.cancelGeneration(puppet)
            assetGenerator.generatingPuppets.remove(puppet)
        }
    }

    override fun onPuppetAdded(puppet: IGraphicPuppet<*>, slide: Slide) {
        if (puppet is IDrawingPuppetBase<*>) {
            startObservingPuppetAsset(puppet, true)
        }
    }

    fun startObservingPuppetAsset(puppet: IDrawingPuppetBase<*>, isPlacingOnSlide: Boolean) {
        val hasEraserSubpuppet = puppet.hasLines()
        // Render observers go on the regenerator's own generator, which need not be the
        // assetGenerator that dirty marks enqueue on.
        val regeneratorAssetGenerator = erasersRegenerator.assetGenerator
        // A puppet with lines is treated as an eraser only when it is an IEraserPuppet.
        if (hasEraserSubpuppet && puppet is IEraserPuppet) {
            val eraserPuppet = puppet as IEraserPuppet
            regeneratorAssetGenerator.addObserver(eraserPuppet) {
                erasersRegenerator.onEraserRendered(eraserPuppet, it)
            }
        } else {
            regeneratorAssetGenerator.addObserver(puppet) {
                erasersRegenerator.onDrawingRendered(puppet, it)
            }
        }
        puppet.reset()
        puppet.addAssetDirtyObserver(object : IAssetDirtyObserver {
            override fun onAssetDirty(dirtyPuppet: IDrawingPuppetBase<*>) {
                // Each dirty notice queues only that puppet, with an empty batch callback.
                assetGenerator.enqueueGeneration(listOf(dirtyPuppet)) {}
            }
        })
        // Only placement on a slide triggers the missing-snapshot check, and a finished puppet is
        // never regenerated here.
        if (isPlacingOnSlide && !puppet.isFinished()) {
            assetGenerator.generateMissing(listOf(puppet)) {}
        }
    }
}
