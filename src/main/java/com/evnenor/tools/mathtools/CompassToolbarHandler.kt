/*
 * Watches compass toolbar buttons. Any state change of the pen-color button, checked or not,
 * writes the fixed colorValue into the view model's layerState; other buttons are ignored.
 */
package com.evnenor.tools.mathtools

import com.evnenor.tools.IToolsViewModel
import com.talsarex.compass.interfaces.CompassButtonType
import com.talsarex.compass.observer.ICompassObserver

class CompassToolbarHandler(
    private val toolsViewModel: IToolsViewModel?,
    private val colorValue: Int
) : ICompassObserver {
    override fun onButtonStateChanged(type: CompassButtonType, isChecked: Boolean) {
        when (type) {
            CompassButtonType.PEN_COLOR_BUTTON -> {
                toolsViewModel?.layerState?.setValue(colorValue)
            }
            else -> {}
        }
    }
}
