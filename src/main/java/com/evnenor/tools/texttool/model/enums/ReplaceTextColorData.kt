/*
 * Holds a text color paired with a color picker slider action.
 */
package com.evnenor.tools.texttool.model.enums

import com.evnenor.gui.ColorPicker.SliderAction

data class ReplaceTextColorData(val textColor: Int, val action: SliderAction) {
}
