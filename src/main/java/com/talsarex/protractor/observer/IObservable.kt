package com.talsarex.protractor.observer

import com.talsarex.protractor.view.ProtractorToolbar

/**
 * Observers registered here are told of draw mode and protractor type changes.
 */
interface IObservable {

    fun addObserver(observer: IProtractorObserver)

    fun notifyDrawModeChanged(drawMode: ProtractorToolbar.MathToolDrawMode)

    fun notifyProtractorTypeChanged(protractorType: ProtractorToolbar.ProtractorType)
}
