/*
 * Receives a compass toolbar button's type and its new selected state.
 */
package com.talsarex.compass.observer

import com.talsarex.compass.interfaces.CompassButtonType

interface ICompassObserver {
    fun onButtonStateChanged(type: CompassButtonType, selected: Boolean)
}
