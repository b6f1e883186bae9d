/*
 * Splits a packed ARGB int into channels from 0 to 1; alpha uses ushr.
 */
package com.evnenor.gui.puppets.drawing

class FloatColor(color: Int) {
    val red = ((color shr 16) and 0xFF).toFloat() / 255f
    val green = ((color shr 8) and 0xFF).toFloat() / 255f
    val blue = (color and 0xFF).toFloat() / 255f
    val alpha = (color ushr 24).toFloat() / 255f
}
