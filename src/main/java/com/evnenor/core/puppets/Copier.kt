/*
 * Copying of puppets by type. createPuppet makes a new puppet of the right kind, and copyTo moves
 * assets, geometry, locks, shadow, eraser state and tracks onto it. Subclasses always implement
 * createPuppet, and may override copyTo or copyTrackManager and call super for the shared part.
 * Size, matrix, shadow and auto rotation are passed as new instances built from the source's
 * values.
 */
package com.evnenor.core.puppets

import com.evnenor.core.IMCObject
import com.evnenor.core.puppets.interfaces.IVectorGraphicPuppet
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager
import com.evnenor.core.recording.mcie2.tracktypes.MCTransformFrame
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCAutoRotation
import com.evnenor.core.types.MCShadow
import com.evnenor.core.types.MCSize

abstract class Copier<T : IGraphicPuppet<*>> {
    abstract fun createPuppet(src: T): IGraphicPuppet<*>

    open fun copyTo(src: T,
                    dst: T,
                    keepTracks: Boolean,
                    copyEraserSnapshots: Boolean) {

        // Assets are set only when present, so a null asset on the source leaves the destination's
        // own asset in place.
        src.thumbnailAsset?.let {
            dst.setThumbnailAsset(it)
        }

        src.mainAsset?.let {
            dst.setMainAsset(it)
        }

        // The vector asset is copied only when both puppets are vector graphic puppets.
        if (src is IVectorGraphicPuppet && dst is IVectorGraphicPuppet) {
            src.getAsset()?.let {
                dst.setAsset(it)
            }
        }

        dst.size = MCSize(src.size)

        dst.setPrsMatrix(EE4AMatrix(src.prsMatrix))

        dst.setIsTranslationXLocked(src.isTranslationXLocked)
        dst.setIsTranslationYLocked(src.isTranslationYLocked)
        dst.setIsRotationLocked(src.isRotationLocked)
        dst.setIsScaleLocked(src.isScaleLocked)
        dst.setIsLocked(src.isLocked)
        dst.isReady = src.isLoaded
        dst.setVisibility(src.getVisibility())
        dst.shadow = MCShadow(src.shadow)
        // These casts throw if either puppet is not also an IMCObject.
        val dstObject = dst as IMCObject
        val srcObject = src as IMCObject
        dstObject.objectLink = srcObject.objectLink
        dst.setEditable(src.isAnimating)
        // The arguments come from maxSize.mWidth and maxSize.mHeight.
        dst.setPositionTo(src.maxSize.mWidth.toDouble(), src.maxSize.mHeight.toDouble())
        dst.translateTo(src.relativePosition.mX.toDouble(), src.relativePosition.mY.toDouble())
        dst.setAutoRotation(MCAutoRotation(src.getAutoRotation()))
        dst.setLayerOrder(src.getIndex())
        dst.setEraserFlags(src.getEraserFlags())
        dstObject.origin = srcObject.origin

        // With copyEraserSnapshots each snapshot is duplicated; without it, the destination gets a
        // new list holding the same snapshot objects as the source.
        if (copyEraserSnapshots)
            dst.setChildren(src.snapshots.map { EraserSnapshotObject(it as EraserSnapshotObject) })
        else
            dst.setChildren(src.snapshots.map { it })

        // With keepTracks only the track manager settings are copied; otherwise copyTrackManager
        // carries over just the initial position frame.
        if (keepTracks)
            dst.getTrackManager().settings = src.getTrackManager().getSettings()
        else
            copyTrackManager(dst, src)
    }

    /**
     * Gives the destination's position track a new initial frame built from the source's initial
     * transform; the casts throw unless both managers are IMCGraphicTrackManager and the frame is
     * an MCTransformFrame.
     */
    open fun copyTrackManager(dst: T, src: T) {
        val transform = ((src.getTrackManager() as IMCGraphicTrackManager).positionTrack.initialFrame as MCTransformFrame).transform
        (dst.getTrackManager() as IMCGraphicTrackManager).positionTrack.setInitialFrame(
            MCTransformFrame(
                transform
            )
        )
    }
}
