package com.talsarex.common.draw.interfaces

import android.view.MotionEvent
import com.talsarex.common.enums.DrawCircleType
import shapecallbacks.Function1Wrapper

/**
 * Builds one kind of shape (arc, pie or line) from the touches on a measuring device.
 */
interface ICreateShapeData {

    var circleType: DrawCircleType

    /** Stroke width of the shape. */
    fun setRadius(radius: Float)

    fun handleTouch(event: MotionEvent): Boolean

    /** Colour of the shape. */
    fun setDrawMode(drawMode: Int)

    /** Whether the shape is filled. */
    fun setShowCircle(filled: Boolean)

    /** Receives each finished shape. */
    fun setCallback(listener: Function1Wrapper?)
}
