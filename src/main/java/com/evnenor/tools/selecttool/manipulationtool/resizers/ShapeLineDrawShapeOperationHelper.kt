/*
 * Resizes a line with the arrow's sizing, matrix and side or top offsets, all taken from an
 * internal arrow helper built with the same arguments. This class keeps its own area gate against
 * maxArea. On commit it stores the line's height under a single key, whatever the shape type.
 */
package com.evnenor.tools.selecttool.manipulationtool.resizers

import android.graphics.PointF
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IShapePuppet
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCSize
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewType
import com.evnenor.tools.selecttool.manipulationtool.resizers.data.IResizeOperationData
import com.evnenor.tools.selecttool.manipulationtool.resizers.data.ResizeOperationData

/**
 * Used when resizing Line shape.
 * We use Arrow resize process, but save the line height to persistent parameters.
 */
open class ShapeLineDrawShapeOperationHelper(
    slide: ISlide,
    puppet: IGraphicPuppet<*>,
    resizeViewClicked: ManipulationViewType,
    size: MCSize,
    val maxArea: Int,
    val preferences: ApplicationPreferences
) : ResizeWithDrawShapeOperationHelper(slide, puppet, resizeViewClicked, size) {

    /**
     * Only the helper's computation methods are called here. Its update and commit2 do not run
     * through this class, so arrow height keys are not written for a line.
     */
    val arrowHelper = ShapeArrowDrawShapeOperationHelper(slide, puppet, resizeViewClicked, size, maxArea, preferences)

    override fun commit2(data: IResizeOperationData) {
        super.commit2(data)

        val shapePuppet = puppet as IShapePuppet
        // Written for every shape puppet, with the height truncated to an Int after the base
        // commit has finalised it.
        preferences.editor.putInt("ShapeLineHeight", shapePuppet.size.mHeight.toInt()).commit()
    }

    override fun update(data: IResizeOperationData) {
        data as ResizeOperationData
        // Goes through the arrow helper, so the gate sees the arrow's side-handle sizing with
        // sizes clamped to at least 1.
        val size = computeSize(data.globalPoint, data.localPoint)
        val area = size.mWidth * size.mHeight
        if (!puppet.shadow.mIsVisible || area <= maxArea) {
            super.update(data)
        }
    }

    override fun computeSize(globalPoint: PointF, localPoint: PointF): MCSize =
        arrowHelper.computeSize(globalPoint, localPoint)

    override fun prsMatrixFor(localPoint: PointF): EE4AMatrix =
        arrowHelper.prsMatrixFor(localPoint)

    override fun leftCenterOffset(size: MCSize, newSize: MCSize): PointF =
        arrowHelper.leftCenterOffset(size, newSize)

    override fun rightCenterOffset(size: MCSize, newSize: MCSize): PointF =
        arrowHelper.rightCenterOffset(size, newSize)

    override fun topCenterOffset(size: MCSize, newSize: MCSize): PointF =
        arrowHelper.topCenterOffset(size, newSize)
}
