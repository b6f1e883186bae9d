/*
 * Declares the subject side of an observer pairing: register observers, then broadcast draw-mode
 * and protractor-type changes.
 */
package com.talsarex.protractor.observer

import com.talsarex.common.enums.DrawCircleType
import com.talsarex.common.enums.ShapeDrawMode

interface IObservable {

    fun addObserver(observer: IProtractorObserver)

    fun notifyDrawModeChanged(drawMode: ShapeDrawMode)

    fun notifyProtractorTypeChanged(protractorType: DrawCircleType)
}
