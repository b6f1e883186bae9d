/*
 * Mirrors a rectangle-like puppet while it is being resized, once the dragged handle crosses the
 * puppet's opposite edge. computeMatrix takes the translated matrix built by the superclass and,
 * for each handle, compares the local touch point with that edge. When it has been crossed, the
 * matrix is decomposed, the scale on that axis is negated, and the result is recomposed into the
 * same matrix object. Left and top handles test against the puppet's width or height through the
 * two helpers; right and bottom handles test against zero inline.
 */
package com.evnenor.tools.selecttool.manipulationtool.resizers

import android.graphics.PointF

import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCSize
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewType
import com.evnenor.utility.MatrixUtility

/**
 * ResizeOperationHelper that facilitates resizing of rectangle-like puppets.
 * It handles end-user flipping of the puppet by resizing past the opposite edge of the puppet.
 * It works only with Puppets that implements [com.evnenor.core.puppets.IGraphicPuppet]
 * and support Draw Shape Operation.
 */
internal open class FlippableRectangleDrawShapeOperationHelper(
    slide: ISlide, puppet: IGraphicPuppet<*>, resizeViewClicked: ManipulationViewType, minSize: MCSize) :
    ResizeWithDrawShapeOperationHelper(slide, puppet, resizeViewClicked, minSize) {

    /**
     * Final, so subclasses keep the flip step. Corner handles can negate both scales; the
     * horizontal check runs first, and the vertical check then decomposes the already-flipped
     * matrix. Example: RightBottom with localPoint (-5, 10) negates only mScaleX.
     */
    final override fun computeMatrix(localPoint: PointF, newSize: MCSize): EE4AMatrix {
        val retMat = super.computeMatrix(localPoint, newSize)
        when (resizeView) {
            ManipulationViewType.LeftTop -> {
                flipHorizontallyIfNeeded(localPoint, retMat)
                flipVerticallyIfNeeded(localPoint, retMat)
            }
            ManipulationViewType.TopCenter -> {
                flipVerticallyIfNeeded(localPoint, retMat)
            }
            ManipulationViewType.RightTop -> {
                // A negative local x means the right handle has been dragged past the left edge,
                // which is x = 0 in local coordinates.
                if (localPoint.x < 0) {
                    val decomposed = MatrixUtility.decompose(retMat)
                    decomposed.mScaleX = -decomposed.mScaleX

                    // The recomposed values are copied into retMat rather than replacing it, so
                    // the caller gets back the same object the superclass returned.
                    val values = FloatArray(9)
                    MatrixUtility.compose(decomposed).getValues(values)
                    retMat.setValues(values)
                }
                flipVerticallyIfNeeded(localPoint, retMat)
            }
            ManipulationViewType.RightCenter -> {
                if (localPoint.x < 0) {
                    val decomposed = MatrixUtility.decompose(retMat)
                    decomposed.mScaleX = -decomposed.mScaleX

                    val values = FloatArray(9)
                    MatrixUtility.compose(decomposed).getValues(values)
                    retMat.setValues(values)
                }
            }
            ManipulationViewType.RightBottom -> {
                if (localPoint.x < 0) {
                    val decomposed = MatrixUtility.decompose(retMat)
                    decomposed.mScaleX = -decomposed.mScaleX

                    val values = FloatArray(9)
                    MatrixUtility.compose(decomposed).getValues(values)
                    retMat.setValues(values)
                }
                // A negative local y means the bottom handle has passed the top edge.
                if (localPoint.y < 0) {
                    val decomposed = MatrixUtility.decompose(retMat)
                    decomposed.mScaleY = -decomposed.mScaleY

                    val values = FloatArray(9)
                    MatrixUtility.compose(decomposed).getValues(values)
                    retMat.setValues(values)
                }
            }
            ManipulationViewType.BottomCenter -> {
                if (localPoint.y < 0) {
                    val decomposed = MatrixUtility.decompose(retMat)
                    decomposed.mScaleY = -decomposed.mScaleY

                    val values = FloatArray(9)
                    MatrixUtility.compose(decomposed).getValues(values)
                    retMat.setValues(values)
                }
            }
            ManipulationViewType.LeftCenter -> {
                flipHorizontallyIfNeeded(localPoint, retMat)
            }
            ManipulationViewType.LeftBottom -> {
                flipHorizontallyIfNeeded(localPoint, retMat)
                // Like the RightBottom case, this vertical check runs after the horizontal flip.
                if (localPoint.y < 0) {
                    val decomposed = MatrixUtility.decompose(retMat)
                    decomposed.mScaleY = -decomposed.mScaleY

                    val values = FloatArray(9)
                    MatrixUtility.compose(decomposed).getValues(values)
                    retMat.setValues(values)
                }
            }
            else -> {
                // All directions are already handled
                throw IllegalStateException("Wrong enum value: $resizeView")
            }

        }
        return retMat
    }

    /**
     * Used by left handles. It flips only when x is strictly greater than the puppet width; with
     * width 100, x = 120 flips and x = 100 does not.
     */
    fun flipHorizontallyIfNeeded(localPoint: PointF, retMat: EE4AMatrix) {
        if (localPoint.x > 0 + puppet.size.mWidth) {
            val decomposed = MatrixUtility.decompose(retMat)
            decomposed.mScaleX = -decomposed.mScaleX

            val values = FloatArray(9)
            MatrixUtility.compose(decomposed).getValues(values)
            retMat.setValues(values)
        }
    }

    /**
     * Used by top handles, with the same strict rule against the puppet height.
     */
    fun flipVerticallyIfNeeded(localPoint: PointF, retMat: EE4AMatrix) {
        if (localPoint.y > 0 + puppet.size.mHeight) {
            val decomposed = MatrixUtility.decompose(retMat)
            decomposed.mScaleY = -decomposed.mScaleY

            val values = FloatArray(9)
            MatrixUtility.compose(decomposed).getValues(values)
            retMat.setValues(values)
        }
    }
}
