/*
 * Resizes an arrow-type shape puppet from its left, right or top handle; any other handle throws
 * IllegalArgumentException. Side handles set the width from the pointer's x and keep the height,
 * while the top handle uses the base sizing. update drops any step whose area exceeds maxArea
 * while the puppet's shadow is visible. prsMatrixFor adds a rotation around the fixed end when a
 * side drag leaves the centre line, or a vertical flip when the top handle passes the bottom edge.
 * commit2 then stores the final height under a key chosen by arrow type.
 */
package com.evnenor.tools.selecttool.manipulationtool.resizers

import android.graphics.PointF
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IShapePuppet
import com.evnenor.core.puppets.shapepuppet.ShapeType
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCSize
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.services.FlipService
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewType
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewType.LeftCenter
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewType.RightCenter
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewType.TopCenter
import com.evnenor.tools.selecttool.manipulationtool.resizers.data.IResizeOperationData
import com.evnenor.tools.selecttool.manipulationtool.resizers.data.ResizeOperationData
import com.evnenor.tools.shapetool.handleRadius
import com.evnenor.utility.MathUtility
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.PuppetsUtility
import com.evnenor.utility.getScaleY
import kotlin.math.abs
import kotlin.math.atan

/**
 * Used when resizing Arrow shape.
 */
open class ShapeArrowDrawShapeOperationHelper(
    slide: ISlide,
    puppet: IGraphicPuppet<*>,
    resizeViewClicked: ManipulationViewType,
    size: MCSize,
    val maxArea: Int,
    val preferences: ApplicationPreferences
) : ResizeWithDrawShapeOperationHelper(slide, puppet, resizeViewClicked, size) {

    /**
     * The base commit runs first, so the height read here is the committed one. It is truncated to
     * an Int, and shape types other than Arrow and RoundedArrow store nothing.
     */
    override fun commit2(data: IResizeOperationData) {
        super.commit2(data)

        val shapePuppet = puppet as IShapePuppet
        if (shapePuppet.getShapeType() == ShapeType.Arrow) {
            preferences.editor.putInt("ShapeArrowHeight", shapePuppet.size.mHeight.toInt()).commit()
        } else if (shapePuppet.getShapeType() == ShapeType.RoundedArrow) {
            preferences.editor.putInt("ShapeRoundedArrowHeight", shapePuppet.size.mHeight.toInt()).commit()
        }
    }

    override fun update(data: IResizeOperationData) {
        // Throws ClassCastException for any other data type, because globalPoint and localPoint
        // are needed below.
        data as ResizeOperationData
        val size = computeSize(data.globalPoint, data.localPoint)
        val area = size.mWidth * size.mHeight
        // A rejected step leaves the puppet at its last accepted size. For example, with maxArea
        // 10000 and a visible shadow, a 200 by 60 result (area 12000) is skipped.
        if (!puppet.shadow.mIsVisible || area <= maxArea) {
            super.update(data)
        }
    }

    override fun computeSize(globalPoint: PointF, localPoint: PointF): MCSize {
        return when (resizeView) {
            // The right edge stays fixed, so the width shrinks by the pointer's x. For example, a
            // width of 300 with local x 50 gives 250, and local x 320 gives -20, which is clamped
            // below.
            LeftCenter -> MCSize(puppet.size.mWidth - localPoint.x, puppet.size.mHeight)
            RightCenter -> MCSize(localPoint.x, puppet.size.mHeight)
            TopCenter -> super.computeSize(globalPoint, localPoint)
            else -> throw IllegalArgumentException("Wrong resize view: $resizeView")
        }.apply {
            // Clamping to 1 keeps every size positive, even when the pointer crosses the opposite
            // edge.
            if (mWidth <= 0f) mWidth = 1f
            if (mHeight <= 0f) mHeight = 1f
        }
    }

    override fun prsMatrixFor(localPoint: PointF): EE4AMatrix {
        val resultMatrix = super.prsMatrixFor(localPoint)

        when (resizeView) {
            LeftCenter, RightCenter -> {
                val shapePuppet = puppet as IShapePuppet
                val arrowRadius = handleRadius
                // The pivot is the end opposite the dragged handle, at half height.
                val startX = if (resizeView == RightCenter) 0f else shapePuppet.size.mWidth
                val startY = shapePuppet.size.mHeight / 2
                var acrossMatrix: EE4AMatrix? = null
                // Pointers less than 1 unit off the centre line add no rotation.
                if (abs(localPoint.y - startY) >= 1) {
                    val opposite = abs(startY - localPoint.y)
                    // A near-zero run is replaced by 1 so the division cannot blow up, and the
                    // angle then tends toward 90 degrees.
                    val adjacent = abs(startX - localPoint.x).let { if (MathUtility.isCloseTo(it, 0f, 0.001f)) 1f else it }
                    // For example, start (0, 50) and pointer (100, 150) give opposite 100 and
                    // adjacent 100, so atan(1) is 45 degrees.
                    val rotation = Math.toDegrees(atan(opposite / adjacent).toDouble()).toFloat()
                    val shapeScaleX = MatrixUtility.getScaleX(shapePuppet.prsMatrix)
                    val shapeScaleY = getScaleY(shapePuppet.prsMatrix.matrix)
                    // If the scale signs differ, the matrix mirrors one axis, so the rule for
                    // which side rotates negatively is reversed below.
                    val signsMatch = shapeScaleX > 0 && shapeScaleY > 0 || shapeScaleX < 0 && shapeScaleY < 0
                    val flipAcross = if (signsMatch) {
                        if (resizeView == RightCenter) startY - localPoint.y > 0 else startY - localPoint.y < 0
                    } else {
                        if (resizeView == RightCenter) startY - localPoint.y < 0 else startY - localPoint.y > 0
                    }

                    val rotAngle = if (flipAcross) {
                        rotation * -1
                    } else {
                        rotation * 1
                    }

                    var rotationCenterPoint = PointF(startX, startY)
                    // The pivot is mapped through the puppet's prsMatrix so the rotation uses the
                    // same space as that matrix.
                    MatrixUtility.mapPoint(rotationCenterPoint, shapePuppet.prsMatrix)

                    val matrixTemp1 = EE4AMatrix()
                    matrixTemp1.postTranslate(-rotationCenterPoint.x, -rotationCenterPoint.y)

                    val matrixTemp2 = EE4AMatrix()
                    matrixTemp2.postTranslate(rotationCenterPoint.x, rotationCenterPoint.y)

                    val matrixTemp3 = EE4AMatrix()
                    matrixTemp3.postRotate(rotAngle)

                    // Translate the pivot to the origin, rotate, then translate back: this rotates
                    // about the mapped pivot rather than the origin.
                    val matrixTemp4 = EE4AMatrix()
                    matrixTemp4.postConcat(matrixTemp1)
                    matrixTemp4.postConcat(matrixTemp3)
                    matrixTemp4.postConcat(matrixTemp2)

                    acrossMatrix = matrixTemp4
                }

                acrossMatrix?.let {
                    resultMatrix.postConcat(it)
                }
            }
            TopCenter -> {
                // This fires once the pointer's local y reaches or passes the puppet's height.
                if ((puppet.size.mHeight - localPoint.y) <= 0) {
                    val slideValue = slide ?: throw IllegalArgumentException("Slide is null.")
                    FlipService(slideValue)
                    val flipService = FlipService.flipVertical(puppet, true)
                    // The zoom matrix is applied before the flip is appended. Afterwards the
                    // inverse of the canvas's cameraZoomMatrix (when slide.isValid) or zoomMatrix
                    // is appended, so the flip is composed between the two.
                    PuppetsUtility.applyZoomMatrix(slideValue.canvas, resultMatrix, slideValue.isValid)
                    resultMatrix.postConcat(flipService)

                    val currentCanvas = slideValue.canvas
                    val isSlideFlipped = slideValue.isValid
                    val cameraZoomMatrix = currentCanvas.cameraZoomMatrix
                    val zoomMatrix = currentCanvas.zoomMatrix
                    if (isSlideFlipped) {
                        resultMatrix.postConcat(MatrixUtility.inverse(cameraZoomMatrix))
                    } else {
                        resultMatrix.postConcat(MatrixUtility.inverse(zoomMatrix))
                    }
                }
            }
            else -> throw IllegalArgumentException("Wrong resize view: $resizeView")
        }

        return resultMatrix
    }

    /**
     * Shifts by the width change so the right edge stays put. For example, 300 to 250 gives (50,
     * 0).
     */
    override fun leftCenterOffset(size: MCSize, newSize: MCSize): PointF =
        PointF(size.mWidth - newSize.mWidth, 0f)

    /**
     * No shift is applied, so the left edge stays fixed while the right handle moves.
     */
    override fun rightCenterOffset(size: MCSize, newSize: MCSize): PointF =
        PointF(0f, 0f)

    /**
     * Shifts by half the height change. For example, 60 to 80 gives (0, -10).
     */
    override fun topCenterOffset(size: MCSize, newSize: MCSize): PointF =
        PointF(0f, (size.mHeight - newSize.mHeight) / 2)
}
