/*
 * Turns touch events on a placeholder puppet's resize handle into calls on a
 * ResizeWithDrawShapeOperationHelper. For each event, the position of the action pointer is
 * rotated by the negative of the puppet's rotation, so movement is measured along the puppet's own
 * axes. A delta from the previous event, rounded to whole pixels, is then passed on. The helper is
 * created on ACTION_DOWN, fed by ACTION_MOVE and committed on up, cancel or pointer-up. lastPoint
 * carries the previous rotated position from one call to the next.
 */
package com.evnenor.tools.selecttool.manipulationtool.manipulationadapters

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCSize
import com.evnenor.evnenor.R as AppResources
import com.evnenor.tools.selecttool.manipulationtool.ManipulationData
import com.evnenor.tools.selecttool.manipulationtool.resizers.ResizeWithDrawShapeOperationHelper
import com.evnenor.tools.selecttool.manipulationtool.resizers.data.ResizeOperationData
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.getRotationDegrees
import com.evnenor.utility.mapPoint
import kotlin.math.roundToInt

/**
 * Adapter for manipulation of placeholder puppet size.
 */
class PlaceHolderSizeManipulationAdapter(private val context: Context) : IPuppetManipulationFacade {

    private var resizeHelper: ResizeWithDrawShapeOperationHelper? = null

    /**
     * Rotated position of the previous event. It is reset on ACTION_DOWN, so the first delta of a
     * gesture is (0, 0).
     */
    private val lastPoint = PointF(0f, 0f)

    override fun getOperationCount(data: ManipulationData): Int {
        // Always reports zero operations, whatever the state of the helper.
        return 0
    }

    override fun handleMotionEvent(data: ManipulationData) {

        val event = data.event
        var beginPoint = PointF(event.getX(event.actionIndex), event.getY(event.actionIndex))
        val puppet = data.puppet as IGraphicPuppet<*>
        var point = PointF(beginPoint.x, beginPoint.y)

        // Undoing the puppet's rotation means a drag along the puppet's turned width comes out as
        // a change in x only.
        val angle = getRotationDegrees(puppet.matrix.matrix)
        val rotateMatrix = EE4AMatrix()
        rotateMatrix.postRotate(-angle)
        mapPoint(rotateMatrix.matrix, point)

        val type = event.actionMasked

        if (type == MotionEvent.ACTION_DOWN) {
            lastPoint.set(point.x, point.y)
        }

        var deltaPoint = PointF(point.x - lastPoint.x, point.y - lastPoint.y)
        // Rounds each axis to whole pixels; for example, (2.6, -0.4) becomes (3.0, 0.0).
        deltaPoint = PointF(deltaPoint.x.roundToInt().toFloat(), deltaPoint.y.roundToInt().toFloat())
        lastPoint.set(point.x, point.y)

        when (type) {
            MotionEvent.ACTION_DOWN -> {
                // The minimum size comes from a dimension resource and is used as a square lower
                // bound for both width and height.
                val minSize = context.resources.getDimensionPixelOffset(AppResources.dimen.equation_puppet_min_size).toDouble()
                resizeHelper =
                    ResizeWithDrawShapeOperationHelper(
                        null,
                        puppet,
                        data.viewType,
                        MCSize(minSize, minSize)
                    )
                // restartOperation gets the absolute rotated point, while finishOperation gets the
                // delta, which is zero on ACTION_DOWN.
                var operation = ResizeOperationData(point, beginPoint)
                resizeHelper?.restartOperation(operation)
                operation = ResizeOperationData(deltaPoint, beginPoint)
                resizeHelper?.finishOperation(operation)
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_POINTER_UP -> {
                // The helper is not cleared after the commit, so an ACTION_MOVE that arrives
                // before the next down still goes to it.
                resizeHelper?.commit2(ResizeOperationData(deltaPoint, beginPoint))
            }

            MotionEvent.ACTION_MOVE ->
                 resizeHelper?.update(ResizeOperationData(deltaPoint, beginPoint))
        }
    }
}
