/*
 * Fits the ruler into a bounds rectangle by changing its length and angle through setDimension. It
 * supplies the view and bounds lambda that BaseMathToolsPositioner requests through getView and
 * getBounds.
 */
package com.talsarex.ruler.positioner

import android.graphics.RectF

import com.talsarex.common.interfaces.IMeasureDeviceView
import com.talsarex.common.positioner.BaseMathToolsPositioner
import com.talsarex.ruler.view.RulerView

import kotlin.math.cos
import kotlin.math.sin

open class RulerMathToolsPositioner(private val view: RulerView, private val bounds: () -> RectF) : BaseMathToolsPositioner(view, bounds) {

    final override fun getView(): IMeasureDeviceView {
        return view
    }

    final override fun getBounds(): () -> RectF {
        return bounds
    }

    /**
     * Sets the length so its horizontal projection equals restWidth and keeps the angle: restWidth
     * 100 at 60 degrees gives 200. The points array is not read here.
     */
    final override fun shiftHorizontally(points: FloatArray, restWidth: Float) {
        view.setDimension(
            restWidth / cos(Math.toRadians(view.angle.toDouble())).toFloat(),
            view.angle
        )
    }

    final override fun shiftVertically(points: FloatArray, restHeight: Float) {
        var angle = view.angle
        val boundsRect = bounds()
        var restHeight = restHeight / sin(Math.toRadians(view.angle.toDouble())).toFloat()
        // The angle turns back by 90 degrees unless the ruler would cross one of the bounds' edges
        if ((view.angle - 90) % 180 != 0) {
            // At 30 degrees, restHeight 50 becomes 100 and deltaX is about 86.6. With points[0]
            // 300 and bounds right 250 the first test fails, so the angle becomes -60 and the
            // length stays 100.
            val deltaX = restHeight * cos(Math.toRadians(view.angle.toDouble()))
            if (points[0] - deltaX - boundsRect.right > 0) {
                restHeight = (points[0] - boundsRect.right) / cos(Math.toRadians(view.angle.toDouble())).toFloat()
            } else {
                angle -= 90
            }

            if (points[0] - deltaX - boundsRect.left < 0) {
                restHeight = (points[0] - boundsRect.left) / cos(Math.toRadians(view.angle.toDouble())).toFloat()
                // Reached only after the first test took its else branch when left is below right,
                // so this adds back the 90 degrees subtracted there. The length is clamped using
                // deltaX from the unclamped length.
                angle += 90
            }
        } else {
            // At 90 or 270 degrees sin is 1 or -1, so restHeight 40 at 90 degrees stays 40 and the
            // angle becomes 0.
            angle -= 90
        }
        view.setDimension(restHeight, angle)
    }
}
