/*
 * Resizes star- and circle-type puppets from corner handles. update drops any step whose area
 * exceeds maxArea while the shadow is visible. prsMatrixFor starts from the base matrix and, when
 * the pointer crosses an edge, appends vertical and/or horizontal flip matrices inside a zoom and
 * inverse-zoom pair. The bottom-corner offsets shift by half the width change.
 */
package com.evnenor.tools.selecttool.manipulationtool.resizers

import android.graphics.PointF
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCSize
import com.evnenor.services.FlipService
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewType
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewType.LeftBottom
import com.evnenor.tools.selecttool.manipulationtool.resizers.data.IResizeOperationData
import com.evnenor.tools.selecttool.manipulationtool.resizers.data.ResizeOperationData
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.PuppetsUtility

/**
 * Used when resizing Star and Circle shapes.
 */
open class ShapeStarDrawShapeOperationHelper(
    slide: ISlide,
    puppet: IGraphicPuppet<*>,
    resizeViewClicked: ManipulationViewType,
    size: MCSize,
    val maxArea: Int
) : ResizeWithDrawShapeOperationHelper(slide, puppet, resizeViewClicked, size) {

    override fun update(data: IResizeOperationData) {
        data as ResizeOperationData
        val size = computeSize(data.globalPoint, data.localPoint)
        val area = size.mWidth * size.mHeight
        // A rejected step keeps the last accepted size. For example, with maxArea 5000 and a
        // visible shadow, 100 by 60 (area 6000) is skipped.
        if (!puppet.shadow.mIsVisible || area <= maxArea) {
            super.update(data)
        }
    }

    override fun prsMatrixFor(localPoint: PointF): EE4AMatrix {
        val resultMatrix = super.prsMatrixFor(localPoint)
    
        if (resizeView == LeftBottom) {
            // Mirrors x so LeftBottom can share the right-side edge tests. This changes the
            // caller's PointF. For example, width 200 and x 230 give -30, which triggers the x
            // flip.
            localPoint.x = puppet.size.mWidth - localPoint.x
        }

        // Crossing an edge flips the shape. If both flags are set, the vertical and horizontal
        // flips are combined.
        val flipV = localPoint.x <= 0f
        // flipH comes from y but requests flipVertical below, while flipV comes from x and
        // requests flipHorizontal.
        val flipH = localPoint.y <= 0f

        var flipServiceMatrix: EE4AMatrix? = null
        if (flipH) {
            // Throws NullPointerException if slide is null.
            val slideValue = slide!!
            FlipService(slideValue)
            flipServiceMatrix = FlipService.flipVertical(puppet, true)
        }
        if (flipV) {
            val slideValue = slide!!
            FlipService(slideValue)
            val horizontalMatrix = FlipService.flipHorizontal(puppet, true)
            // When both flags hold, the horizontal flip is appended after the vertical one.
            flipServiceMatrix = flipServiceMatrix?.apply { postConcat(horizontalMatrix) } ?: horizontalMatrix
        }

        flipServiceMatrix?.let {
            val validatedSlide = slide ?: throw IllegalArgumentException("Slide cannot be null.")
            // The zoom matrix is applied before the flips are appended. The inverse of
            // cameraZoomMatrix (when slide.isValid) or of zoomMatrix is appended after them.
            PuppetsUtility.applyZoomMatrix(validatedSlide.canvas, resultMatrix, validatedSlide.isValid)
            resultMatrix.postConcat(it)

            val currentCanvas = validatedSlide.canvas
            val isSlideFlipped = validatedSlide.isValid
            val cameraZoomMatrix = currentCanvas.cameraZoomMatrix
            val zoomMatrix = currentCanvas.zoomMatrix
            if (isSlideFlipped) {
                resultMatrix.postConcat(MatrixUtility.inverse(cameraZoomMatrix))
            } else {
                resultMatrix.postConcat(MatrixUtility.inverse(zoomMatrix))
            }
        }

        return resultMatrix
    }

    /**
     * Half the width change. For example, 200 to 160 gives (20, 0), so the shape resizes about its
     * horizontal centre.
     */
    override fun leftBottomOffset(size: MCSize, newSize: MCSize): PointF =
        PointF((size.mWidth - newSize.mWidth) / 2, 0f)

    override fun rightBottomOffset(size: MCSize, newSize: MCSize): PointF =
        PointF((size.mWidth - newSize.mWidth) / 2, 0f)
}
