package com.talsarex.protractor.interfaces

import android.graphics.Rect
import com.talsarex.common.enums.DrawCircleType
import com.talsarex.common.enums.ShapeDrawMode

/**
 * The protractor's toolbar: where its draw mode and circle type buttons are.
 */
interface IProtractorToolbar {

    fun getDrawModeRect(mode: ShapeDrawMode): Rect

    fun getCircleTypeRect(type: DrawCircleType): Rect
}
