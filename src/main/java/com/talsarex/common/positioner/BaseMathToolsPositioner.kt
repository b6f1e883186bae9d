package com.talsarex.common.positioner

import android.graphics.RectF
import com.talsarex.common.interfaces.IMathToolsPositioner
import com.talsarex.common.interfaces.IMeasureDeviceView

/**
 * Keeps what a measuring device shows at its far end (bottom-right corner) inside the bounds:
 * when a touch ends, the part of the device that reaches past the bounds is handed to the
 * subclass, which moves its control back in by that much.
 */
abstract class BaseMathToolsPositioner(view: IMeasureDeviceView, bounds: () -> RectF) : IMathToolsPositioner {

    abstract fun getView(): IMeasureDeviceView

    abstract fun getBounds(): () -> RectF

    /** restWidth: how far the far end reaches past the bounds horizontally (0 when inside). */
    abstract fun shiftHorizontally(points: FloatArray, restWidth: Float)

    /** restHeight: how far the far end reaches past the bounds vertically. */
    abstract fun shiftVertically(points: FloatArray, restHeight: Float)

    /** The far end of the device in its parent's coordinates, as x and y. */
    protected fun getEndPoint(): FloatArray {
        val view = getView()
        val size = view.viewSize
        val points = floatArrayOf(size.x.toFloat(), size.y.toFloat())
        view.viewMatrix.mapPoints(points)
        points[0] += view.leftTop.x
        points[1] += view.leftTop.y
        return points
    }

    override fun onTouchFinished() {
        val points = getEndPoint()
        val bounds = getBounds().invoke()
        when {
            points[0] > bounds.right -> shiftHorizontally(points, points[0] - bounds.right)
            points[0] < bounds.left -> shiftHorizontally(points, points[0] - bounds.left)
            points[1] <= bounds.bottom && points[1] >= bounds.top -> shiftHorizontally(points, 0f)
        }
        when {
            points[1] > bounds.bottom -> shiftVertically(points, points[1] - bounds.bottom)
            points[1] < bounds.top -> shiftVertically(points, points[1] - bounds.top)
        }
    }

    /** A closed device gets its control back at the far end, where it opens next time. */
    override fun onMathtoolsClosed() {
        shiftHorizontally(getEndPoint(), 0f)
    }
}
