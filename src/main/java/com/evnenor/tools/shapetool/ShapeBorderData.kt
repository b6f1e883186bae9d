/*
 * Immutable holder that pairs a border thickness with a SliderAction.
 */
package com.evnenor.tools.shapetool

import com.evnenor.gui.ColorPicker.SliderAction

class ShapeBorderData constructor(val thickness: Float, val sliderAction: SliderAction)
