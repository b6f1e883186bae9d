/*
 * Declares one hook that changes shape data from a touch event.
 */
package com.talsarex.protractor.draw.interfaces

import android.view.MotionEvent

interface IShapeDataManipulator {

    fun manipulateShapeData(event: MotionEvent, index: Int, pointerId: Float) : Boolean
}
