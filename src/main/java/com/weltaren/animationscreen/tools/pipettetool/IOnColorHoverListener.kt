/*
 * Callback interface with one method that is handed a color as an Int.
 */
package com.weltaren.animationscreen.tools.pipettetool

interface IOnColorHoverListener {
  fun onColorHover(pickerColor: Int)
}
