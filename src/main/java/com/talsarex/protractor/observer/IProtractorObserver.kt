package com.talsarex.protractor.observer

import com.talsarex.common.enums.DrawCircleType
import com.talsarex.common.enums.ShapeDrawMode

/**
 * Told when the protractor's draw mode or circle type changes.
 */
interface IProtractorObserver {

    fun onDrawModeChanged(newMode: ShapeDrawMode)

    fun onCircleTypeChanged(newType: DrawCircleType)
}
