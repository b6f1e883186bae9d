/*
 * Copies an eraser puppet in layers. The base Copier runs first, then a DrawingPuppetCopier copies
 * the drawing content, then the eraser targets are rebuilt on the destination. The track manager
 * copy follows the same base-then-drawing order.
 */
package com.evnenor.core.puppets

import com.evnenor.core.puppets.interfaces.IEraserPuppet

class EraserPuppetCopier : Copier<IEraserPuppet>() {
    private val drawingPuppetCopier: DrawingPuppetCopier = DrawingPuppetCopier()

    override fun createPuppet(src: IEraserPuppet): IGraphicPuppet<*> {
        val srcEraserPuppet: IEraserPuppet = src as IEraserPuppet
        // The new puppet takes the source size truncated to Int and its erasing flag; !! throws if
        // the factory returns null.
        return PuppetFactory.createEraserPuppet(
            srcEraserPuppet.getSize().mWidth.toInt(),
            srcEraserPuppet.getSize().mHeight.toInt(),
            srcEraserPuppet.isErasing()
        )!!
    }

    override fun copyTo(
        src: IEraserPuppet,
        dst: IEraserPuppet,
        includeId: Boolean,
        includeRecordingAndEvents: Boolean
    ) {
        val srcEraserPuppet: IEraserPuppet = src as IEraserPuppet
        val dstEraserPuppet: IEraserPuppet = dst as IEraserPuppet
        super.copyTo(srcEraserPuppet, dstEraserPuppet, includeId, includeRecordingAndEvents)
        drawingPuppetCopier.copyTo(
            srcEraserPuppet,
            dstEraserPuppet,
            includeId,
            includeRecordingAndEvents
        )
        val targets = ArrayList<EraserTarget>()
        for (eraserTarget in srcEraserPuppet.getEraserTargets().filterIsInstance<EraserTarget>()) {
            // Each target is passed through the EraserTarget constructor instead of reusing the
            // source's object.
            targets.add(EraserTarget(eraserTarget))
        }
        // eraseTargets replaces the destination's whole target list and rebuilds its UUID map.
        dstEraserPuppet.eraseTargets(targets)
    }

    override fun copyTrackManager(dst: IEraserPuppet, src: IEraserPuppet) {
        val dstEraserPuppet: IEraserPuppet = dst as IEraserPuppet
        val srcEraserPuppet: IEraserPuppet = src as IEraserPuppet
        super.copyTrackManager(dstEraserPuppet, srcEraserPuppet)
        // The drawing copier takes its arguments in the same order, destination first.
        drawingPuppetCopier.copyTrackManager(dstEraserPuppet, srcEraserPuppet)
    }
}
