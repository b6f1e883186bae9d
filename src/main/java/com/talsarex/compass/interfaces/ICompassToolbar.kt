package com.talsarex.compass.interfaces

import android.graphics.Rect

/**
 * The compass toolbar: where each of its buttons is, and their selected states.
 */
interface ICompassToolbar {

    fun getButtonRect(compassButtonType: CompassButtonType): Rect

    fun setButtonSelected(compassButtonType: CompassButtonType, isSelected: Boolean)
}
