/*
 * Keeps a list of protractor observers: onNotify appends one, and each notify call passes the
 * change to every observer in the order they were added, on the calling thread.
 */
package com.talsarex.protractor.observer

import com.talsarex.common.enums.DrawCircleType
import com.talsarex.common.enums.ShapeDrawMode

/**
 * Keeps observers in registration order and notifies each one.
 */
class ProtractorObservable : IProtractorObservable {

    private val observers = ArrayList<IProtractorObserver>()

    /**
     * Adding the same observer twice keeps both entries, so it is told of each change twice.
     */
    override fun onNotify(observer: IProtractorObserver) {
        observers.add(observer)
    }

    override fun notifyDrawModeChanged(mode: ShapeDrawMode) {
        observers.forEach { it.onDrawModeChanged(mode) }
    }

    override fun notifyCircleTypeChanged(type: DrawCircleType) {
        observers.forEach { it.onCircleTypeChanged(type) }
    }
}
