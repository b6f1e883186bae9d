/*
 * Applies an eraser mask to one target puppet's snapshot and records the outcome as that
 * snapshot's state. updateTarget first resolves the snapshot the erase starts from, through the
 * companion findSnapshot and findPreviousReadySnapshot. It then takes an image source from that
 * snapshot, or from the puppet's own vector or thumbnail asset. It builds a mask target, does no
 * bitmap work when the eraser bounds miss the target, and otherwise either erases a mask bitmap in
 * place or draws the mask into a bitmap copy, crops the changed area and hands it to the asset
 * saver. Each path ends in an UpdateStatus telling the caller whether the update succeeded, failed
 * or was skipped.
 */
package com.evnenor.tools.globalerasertool.snapshotsprocessor.udate

import refresh.Refresher
import commands.AssetCommand
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import com.evnenor.core.assets.IMCAssetManager
import com.evnenor.core.assets.MCImageAsset
import com.evnenor.core.nativewrappers.BitmapUtilsNativeWrapper
import com.evnenor.core.puppets.EraserSnapshotObject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.puppets.interfaces.IEraserPuppet
import com.evnenor.core.puppets.interfaces.IVectorGraphicPuppet
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCRect
import com.evnenor.gui.puppets.assets.AssetSource
import com.evnenor.gui.puppets.assets.AssetSourceFactory
import com.evnenor.gui.puppets.rendering.renderSource.RenderSourceCache
import com.evnenor.gui.views.masking.BitmapMask
import com.evnenor.tools.globalerasertool.snapshotsprocessor.masking.EraserMask
import com.evnenor.tools.globalerasertool.snapshotsprocessor.masking.MaskResult
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.ScreenTransformUtility
import java.util.UUID

/**
 * The checker gates only snapshottable targets, the saver receives cropped results, and
 * puppetRefresher is called once a mask result has been built.
 */
class TargetUpdater(
    val assetManager: IMCAssetManager,
    val renderSourceCache: RenderSourceCache,
    val maskTargetCreator: MaskTargetCreator,
    val snapshotChecker: ISnapshotChecker,
    val snapshotAssetSaver: ISnapshotAssetSaver,
    val puppetRefresher: Refresher,
    val snapshotRefresher: Refresher
) {
    /**
     * Skip is returned when the snapshot id is not among the puppet's snapshots or the checker
     * rejects it. Fail is returned when the earlier snapshot is not ORIGINAL or no mask bitmap
     * could be made. Every other path ends in Success, including those that only change the
     * snapshot state.
     */
    enum class UpdateStatus {
        Success, Fail,
        Skip
    }
    fun interface ISnapshotChecker {
        fun check(snapshot: EraserSnapshotObject): Boolean
    }

    /**
     * Called only when erasing produced a non-empty cropped bitmap; an InterruptedException it
     * throws propagates out of updateTarget.
     */
    fun interface ISnapshotAssetSaver {
        @Throws(InterruptedException::class)
        fun saveResult(result: MaskResult, source: AssetSource, command: AssetCommand)
    }

    /**
     * The mask supplies the erase bounds and the drawing, and the puppet is handed to the
     * refresher together with the target puppet.
     */
    data class Eraser(val puppet: IEraserPuppet, val mask: EraserMask)

    @Throws(InterruptedException::class)
    fun updateTarget(target: Target, eraser: Eraser): UpdateStatus {
        val targetEraserTarget = target.target
        val snapshotUUID = targetEraserTarget.snapshotUniqueID
        val targetPuppet = target.puppet
        /**
         * indexOfFirst gives -1 when no snapshot matches, which leaves snapshotObject null.
         */
        val snapshotIndex = targetPuppet.snapshots.indexOfFirst { it.uniqueID == snapshotUUID }
        val snapshotObject =
            if (snapshotIndex >= 0) targetPuppet.snapshots[snapshotIndex] as EraserSnapshotObject else null
        /**
         * parentIndex minus one gives the list position of the earlier snapshot, so a parentIndex
         * of 3 looks at position 2. A missing snapshot gives -1, which findSnapshot turns into
         * null.
         */
        val previousIndex = (snapshotObject?.parentIndex ?: 0) - 1
        val lastSnapshot =
            findPreviousReadySnapshot(findSnapshot(targetPuppet, previousIndex), targetPuppet, previousIndex)

        /**
         * Erasing continues only when there is no earlier snapshot, or the earlier one is neither
         * empty nor has an empty rect. Otherwise the earlier result is already blank, and the code
         * after this block marks the snapshot EMPTY.
         */
        if ((lastSnapshot == null || !lastSnapshot.isEmpty) && lastSnapshot?.rect?.isEmpty != true) {

            if (snapshotObject == null) {
                return UpdateStatus.Skip
            }

            val puppet = target.puppet
            if (puppet is IDrawingPuppetBase<*>) {
                val snapshot = puppet.snapshot
                // An empty rect on the drawing puppet's own snapshot means there is nothing left
                // to erase, so no bitmap work is done.
                if (snapshot != null && snapshot.rect?.isEmpty == true) {
                    snapshotObject.state = EraserSnapshotObject.SnapshotState.EMPTY
                    return UpdateStatus.Success
                }
            }

            val source = if (lastSnapshot != null) {
                AssetSourceFactory().createAssetSource(assetManager.getAsset(lastSnapshot.imageAsset))
            } else {
                // Without a ready earlier snapshot, the raw puppet image is a valid base only when
                // there is no earlier position at all or the snapshot at previousIndex is
                // ORIGINAL; otherwise the update fails.
                if (previousIndex != -1 && (targetPuppet.snapshots[previousIndex] as EraserSnapshotObject?)?.state != EraserSnapshotObject.SnapshotState.ORIGINAL) {
                    return UpdateStatus.Fail
                }
                // Prefer the vector asset when its file exists, otherwise fall back to the thumbnail
                val vectorAsset = targetPuppet.let {
                    (it as? IVectorGraphicPuppet)?.run {
                        getAsset()
                    }?.let {
                        AssetSourceFactory().createAssetSource(it)
                    }?.takeIf { it.fileExists }
                }
                vectorAsset ?: AssetSourceFactory().createAssetSource(targetPuppet.thumbnailAsset)
            }

            // postConcat applies the inverted screen matrix after the target transform, so points
            // pass through the target transform first.
            val invertedMatrix = ScreenTransformUtility.getInvertedScreenMatrix()
            val matrix = MatrixUtility.toMatrix(targetEraserTarget.transform)
            matrix.postConcat(invertedMatrix)

            val size = targetPuppet.size
            val pointF = PointF(size.mWidth, size.mHeight)
            // Keep only the scale part of the transform to compute the target size
            val transform = MatrixUtility.toTransform(matrix)
            transform.mXTranslation = 0.0f
            transform.mYTranslation = 0.0f
            transform.mRotation = 0.0f
            transform.mSkewX = 0.0f
            // Suppose translation, rotation and skewX are cleared and only a scale of 2 remains: a
            // 100 by 50 puppet then maps to a pointF of 200 by 100, which is the size handed to
            // createMaskTarget.
            MatrixUtility.createMatrix(transform).mapPoint(pointF)

            val maskTarget = maskTargetCreator.createMaskTarget(targetPuppet, matrix, source, pointF)
            val rect = maskTarget.rect
            // A non-empty rect from the earlier snapshot replaces the rect that createMaskTarget
            // computed, so the erase works on the area that snapshot kept.
            if (lastSnapshot != null) {
                val rect2 = lastSnapshot.rect
                if (rect2 != null && rect2.isEmpty.not()) {
                    rect.set(rect2)
                }
            }

            // Each rect is mapped by its own matrix into a shared space before the overlap test.
            val mask = eraser.mask
            val rectF = mask.bounds.toRectF()
            mask.matrix.mapRect(rectF)

            val rectF2 = rect.toRectF()
            maskTarget.matrixCopy.mapRect(rectF2)

            // An eraser that misses the target leaves the image untouched, so the snapshot is
            // marked ORIGINAL without creating any bitmaps.
            if (!RectF.intersects(rectF2, rectF)) {
                snapshotObject.state = EraserSnapshotObject.SnapshotState.ORIGINAL
                return UpdateStatus.Success
            }

            val isSnapshottable = targetEraserTarget.isSnapshottable
            val bitmapCreator = maskTarget.creator

            val lazyMask = mask.lazyMask
            var result: MaskResult? = null

            // Targets that cannot be snapshotted are erased directly in their reused or newly
            // created mask bitmap. They keep the ORIGINAL state, with no saved asset and no
            // refresh.
            if (!isSnapshottable) {
                maskTarget.maskBitmap = maskTarget.maskBitmap ?: bitmapCreator.create()

                val bitmapMask = maskTarget.maskBitmap?.let {
                    BitmapMask().apply {
                        bitmap = it
                        this.matrix = maskTarget.transformFor(it, MCPoint()).matrix
                    }
                }

                return if (bitmapMask != null) {
                    lazyMask.value.applyMask(bitmapMask)
                    snapshotObject.state = EraserSnapshotObject.SnapshotState.ORIGINAL
                    UpdateStatus.Success
                } else {
                    UpdateStatus.Fail
                }
            }

            // Only snapshottable targets reach the checker; a rejected snapshot is left unchanged
            // and reported as Skip.
            if (snapshotChecker.check(snapshotObject).not()) {
                return UpdateStatus.Skip
            }

            val bitmap = bitmapCreator.create()
            BitmapUtilsNativeWrapper.getShapeRect(bitmap)

            // frameBitmap keeps the unerased frame, while maskBitmap gets a copy of it that the
            // mask is drawn into.
            maskTarget.frameBitmap = bitmap
            val bitmapCopy = bitmap?.config?.let { config ->
                maskTarget.frameBitmap?.let { it.copy(config, it.isMutable) }
            }
            maskTarget.maskBitmap = bitmapCopy

            if (bitmapCopy != null && bitmapCopy.config != null) {
                val matrixFor = maskTarget.scaleFor(bitmapCopy)
                // bitmapCopy2 holds the pixels as they were before drawing; comparing it
                // afterwards tells whether the mask changed anything.
                val bitmapCopy2 = bitmapCopy.copy(bitmapCopy.config!!, true)
                Canvas(bitmapCopy).apply {
                    // The inverted target transform maps the mask drawing into the bitmap's pixel
                    // space.
                    concat(maskTarget.transformFor(bitmapCopy, maskTarget.point).invert().matrix)
                    lazyMask.value.draw(this)
                }

                result = when {
                    // Unchanged pixels mean the eraser touched no visible content. This gives a
                    // result with no bitmap, which, given a non-empty rect, later marks the
                    // snapshot ORIGINAL.
                    bitmapCopy2.sameAs(bitmapCopy) -> MaskResult(null, rect)
                    else -> {
                        val shapeRect = BitmapUtilsNativeWrapper.getShapeRect(bitmapCopy)
                        MCRect(shapeRect)
                        when {
                            // An empty shape rect means nothing visible remains after erasing,
                            // which later marks the snapshot EMPTY.
                            shapeRect.isEmpty -> MaskResult(null, shapeRect)
                            else -> {
                                // The crop floors the origin and rounds the size up: a shape rect
                                // at left 10.4, top 5.7 with size 20.2 by 8.1 becomes a crop at
                                // 10, 5 of 21 by 9 pixels.
                                val createBitmap = Bitmap.createBitmap(bitmapCopy,
                                    kotlin.math.floor(shapeRect.left.toDouble()).toFloat().toInt(), kotlin.math.floor(shapeRect.top.toDouble()).toFloat().toInt(), kotlin.math.ceil(shapeRect.width.toDouble()).toFloat().toInt(), kotlin.math.ceil(shapeRect.height.toDouble()).toFloat().toInt())
                                // The shape rect is scaled out of bitmap pixels by the scaleFor
                                // matrix and then offset by the target rect's origin, giving the
                                // rect stored on the snapshot.
                                matrixFor.mapRect(shapeRect)
                                shapeRect.offset(rect.left, rect.top)
                                MCRect(shapeRect)
                                MaskResult(createBitmap, shapeRect)
                            }
                        }
                    }
                }
            }

            return if (result != null) {
                // Each MaskResult built above is given a rect, so the assertion holds on these
                // paths.
                val resultRect = result.rect!!
                if (resultRect.isEmpty) {
                    snapshotObject.state = EraserSnapshotObject.SnapshotState.EMPTY
                } else {
                    val bitmap2 = result.bitmap
                    if (bitmap2 == null) {
                        snapshotObject.state = EraserSnapshotObject.SnapshotState.ORIGINAL
                    } else {
                        // The snapshot is marked NOT_READY before its cropped image is handed to
                        // the saver. findPreviousReadySnapshot skips NOT_READY snapshots whose
                        // image has no cached render source.
                        snapshotObject.rect = resultRect
                        snapshotObject.state = EraserSnapshotObject.SnapshotState.NOT_READY
                        // An existing asset with the snapshot's image id is reused. Otherwise a
                        // new PNG asset sized to the crop is registered under that same id, so the
                        // snapshot keeps pointing at it.
                        val asset = assetManager.findAssetById(snapshotObject.imageAsset.toString())
                            ?: run {
                                val imageAsset = snapshotObject.imageAsset!!
                                MCImageAsset(
                                    UUID.randomUUID().toString(),
                                    "png",
                                    bitmap2.width,
                                    bitmap2.height
                                ).apply {
                                    uniqueID = imageAsset
                                    assetManager.addAsset(this)
                                }
                            }

                        val assetSource = AssetSourceFactory().createAssetSource(asset)
                        if (assetSource != null) {
                            val command = AssetCommand(snapshotObject, this, target, 22)
                            snapshotAssetSaver.saveResult(result, assetSource, command)
                        }
                    }
                }
                // Refresh runs whenever a result was built, after any state change, whether or not
                // an image was saved.
                puppetRefresher.refresh(targetPuppet, eraser.puppet)
                UpdateStatus.Success
            } else {
                // A null result occurs only when the bitmap copy or its config is missing; the
                // snapshot state is then left as it was.
                UpdateStatus.Success
            }
        }

        /**
         * Reached when the earlier snapshot is empty or has an empty rect, since erasing on top of
         * nothing still yields nothing.
         */
        snapshotObject?.state = EraserSnapshotObject.SnapshotState.EMPTY
        return UpdateStatus.Success
    }

    // Walks back while a not-ready snapshot has no cached render source
    fun findPreviousReadySnapshot(
        snapshotObject: EraserSnapshotObject?, puppet: IGraphicPuppet<*>, index: Int
    ): EraserSnapshotObject? {
        var snapshot = snapshotObject
        if (snapshot?.state == EraserSnapshotObject.SnapshotState.NOT_READY) {
            val assetId = snapshot.imageAsset?.toString()
            // A NOT_READY snapshot counts as usable only when the render source cache returns
            // sources for its image asset id; otherwise the search moves one position back.
            if (assetId?.let { renderSourceCache.acquireSources(puppet, it) } == null) {
                val previousIndex = index - 1
                snapshot = findSnapshot(puppet, previousIndex)
                // The walk stops at EMPTY or IMAGE snapshots, and also at any other snapshot that
                // is not NOT_READY, because the recursive call returns those unchanged. A null
                // from findSnapshot ends it as well.
                if (snapshot?.state != EraserSnapshotObject.SnapshotState.EMPTY &&
                    snapshot?.state != EraserSnapshotObject.SnapshotState.IMAGE
                ) {
                    snapshot = findPreviousReadySnapshot(snapshot, puppet, previousIndex)
                }
            }
        }
        return snapshot
    }

    companion object {
        // Follows original snapshots back to their parent
        fun findSnapshot(puppet: IGraphicPuppet<*>, index: Int): EraserSnapshotObject? {
            // Negative positions, including the -1 from a snapshot with parentIndex 0, mean there
            // is no earlier snapshot.
            if (index < 0) {
                return null
            }
            val eraserSnapshotObject = puppet.snapshots[index] as EraserSnapshotObject
            // Original snapshots are passed over by jumping to the position before their parent
            // index, repeating until a non-original snapshot or a negative position is reached.
            return if (eraserSnapshotObject.isOriginal) {
                findSnapshot(puppet, eraserSnapshotObject.parentIndex - 1)
            } else {
                eraserSnapshotObject
            }
        }
    }
}
