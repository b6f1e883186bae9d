/*
 * Pairs a read-only border width with a SliderAction value.
 */
package com.weltaren.animationscreen.tools.shapetool

import com.evnenor.gui.ColorPicker.SliderAction

class ShapeBorderData(val width: Float, val action: SliderAction) {
}
