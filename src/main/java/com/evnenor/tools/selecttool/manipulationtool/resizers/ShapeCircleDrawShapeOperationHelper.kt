/*
 * Resizes a circle with the Star helper's area gate and flip handling. Its only change is that
 * both bottom corners return a zero offset, where the Star helper shifts by half the width change.
 */
package com.evnenor.tools.selecttool.manipulationtool.resizers

import android.graphics.PointF
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.MCSize
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewType

/**
 * Used when resizing Circle shape.
 */
class ShapeCircleDrawShapeOperationHelper(
    slide: ISlide,
    puppet: IGraphicPuppet<*>,
    resizeViewType: ManipulationViewType,
    originalSize: MCSize,
    maxArea: Int
) : ShapeStarDrawShapeOperationHelper(slide, puppet, resizeViewType, originalSize, maxArea) {

    override fun leftBottomOffset(size: MCSize, newSize: MCSize): PointF = PointF(0f, 0f)

    override fun rightBottomOffset(size: MCSize, newSize: MCSize): PointF = PointF(0f, 0f)
}
