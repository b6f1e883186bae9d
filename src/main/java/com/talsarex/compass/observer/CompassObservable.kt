/*
 * Holds registered observers in a list and passes each button state change to all of them, in the
 * order they registered.
 */
package com.talsarex.compass.observer

import com.talsarex.compass.interfaces.CompassButtonType

class CompassObservable : ICompassObservable {

    private val observers = ArrayList<ICompassObserver>()

    /**
     * There is no duplicate check and no removal. An observer added twice is notified twice.
     */
    override fun onNotify(observer: ICompassObserver) { observers.add(observer) }

    override fun notifyButtonStateChanged(type: CompassButtonType, selected: Boolean) {
        observers.forEach {
            it.onButtonStateChanged(type, selected)
        }
    }

}
