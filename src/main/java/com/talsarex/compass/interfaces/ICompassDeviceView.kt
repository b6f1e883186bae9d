/*
 * The compass view exposes pen colour, a read-only arm length, and a writable node point, arm
 * angle and arm distance, besides drawing and positioning.
 */
package com.talsarex.compass.interfaces

import android.graphics.PointF
import com.talsarex.common.draw.interfaces.IDeviceViewDraw
import com.talsarex.common.draw.interfaces.IDeviceViewPosition

interface ICompassDeviceView: IDeviceViewDraw, IDeviceViewPosition {
    fun setPenColor(color: Int)
    val armLength: Float
    var nodePoint: PointF
    var armAngle: Float
    var armDistance: Double
}
