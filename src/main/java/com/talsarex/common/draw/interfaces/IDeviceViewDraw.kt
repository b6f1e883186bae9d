package com.talsarex.common.draw.interfaces

import android.graphics.Path
import android.graphics.PointF
import com.talsarex.common.interfaces.IMeasureDeviceView

/**
 * A measuring device that shapes can be drawn along: the angle it is turned to, the point and
 * radius its arcs run about, and the preview of the shape being drawn.
 */
interface IDeviceViewDraw : IMeasureDeviceView {

    /** Angle the device is turned to, in whole degrees. */
    val angle: Int

    /** Point the drawn arcs run about, in view coordinates. */
    val rotationCenter: PointF

    /** Radius of the arcs drawn along the device. */
    val drawRadius: Float

    /** Id of the workspace toolbar region the device belongs to. */
    val toolbarId: Int

    /** Shows the shape being drawn; an empty path clears it. */
    fun drawShape(path: Path, color: Int, strokeWidth: Float, filled: Boolean)
}
