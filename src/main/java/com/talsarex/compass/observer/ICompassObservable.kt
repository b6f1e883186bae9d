/*
 * The observable side of compass button state, where registration comes from the base observable
 * contract.
 */
package com.talsarex.compass.observer

import com.talsarex.common.observer.IBaseObservable
import com.talsarex.compass.interfaces.CompassButtonType

interface ICompassObservable : IBaseObservable<ICompassObserver> {
    fun notifyButtonStateChanged(type: CompassButtonType, selected: Boolean)
}
