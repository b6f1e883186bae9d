/*
 * Declares a component that turns touch events into shape data under a chosen circle type, fill
 * color and border width, and reports results, possibly null, to one callback.
 */
package com.talsarex.protractor.draw.interfaces

import android.view.MotionEvent
import com.talsarex.protractor.draw.data.MathToolShapeObjectData
import com.talsarex.common.enums.DrawCircleType

interface ICreateShapeData {

    fun onTouchEvent(event: MotionEvent) : Boolean

    fun setProtractorType(protractorType: DrawCircleType)

    fun setFillColor(fillColor: Int)

    fun setBorderWidth(borderWidth: Float)

    fun setShapeDataListener(shapeDataListener: (MathToolShapeObjectData?)->Unit)
}
