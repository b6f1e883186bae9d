package com.talsarex.protractor.observer

import com.talsarex.common.enums.DrawCircleType
import com.talsarex.common.enums.ShapeDrawMode
import com.talsarex.common.observer.IBaseObservable

/**
 * Tells its observers of the protractor's draw mode and circle type changes.
 */
interface IProtractorObservable : IBaseObservable<IProtractorObserver> {

    fun notifyDrawModeChanged(mode: ShapeDrawMode)

    fun notifyCircleTypeChanged(type: DrawCircleType)
}
