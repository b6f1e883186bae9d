/*
 * Copies drawing puppets. It copies the drawing before the shared state and then restores the
 * eraser snapshot. All three overrides are final, so subclasses cannot change them.
 */
package com.evnenor.core.puppets

import com.evnenor.core.puppets.drawingpuppet.rangeOf
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IDrawingPuppetTrackManager
import com.evnenor.core.recording.mcie2.tracktypes.MCDrawingFrame

internal open class DrawingPuppetCopier : Copier<IDrawingPuppetBase<*>>() {

    final override fun createPuppet(src: IDrawingPuppetBase<*>): IGraphicPuppet<*> {
        src as IDrawingPuppetBase<*>
        // Width and height are truncated to Int, and a null from the factory throws.
        return PuppetFactory.createDrawingPuppet(src.size.mWidth.toInt(), src.size.mHeight.toInt(), src.getDrawingType())!!
    }

    final override fun copyTo(src: IDrawingPuppetBase<*>, dst: IDrawingPuppetBase<*>, keepTracks: Boolean, copyEraserSnapshots: Boolean) {
        val drawingSrc = src as IDrawingPuppetBase<*>
        val drawingDst = dst as IDrawingPuppetBase<*>
        drawingDst.setDrawing(drawingSrc.getDrawing().copy())

        super.copyTo(drawingSrc, drawingDst, keepTracks, copyEraserSnapshots)
        // Without keepTracks, if the selected range differs from the full line range of the source
        // drawing, the range is removed, the snapshot and thumbnail are cleared, and the source
        // snapshot is not restored.
        if (!keepTracks) {
            if (drawingDst.selectedRange != drawingSrc.getDrawing().lines.rangeOf()) {
                drawingDst.removeRange(drawingDst.selectedRange)
                drawingDst.restoreSnapshot(null)
                drawingDst.setThumbnailAsset(null)
                return
            }
        }

        drawingDst.restoreSnapshot(drawingSrc.snapshot)
    }

    final override fun copyTrackManager(dst: IDrawingPuppetBase<*>, src: IDrawingPuppetBase<*>) {
        val drawingDst = dst as IDrawingPuppetBase<*>
        val drawingSrc = src as IDrawingPuppetBase<*>
        // After the base copies the position frame, the drawing track starts from a frame holding
        // the source's selected range.
        super.copyTrackManager(drawingDst, drawingSrc)
        (drawingDst.getTrackManager() as IDrawingPuppetTrackManager).drawingTrack
            .setInitialFrame(MCDrawingFrame(drawingSrc.selectedRange))
    }
}
