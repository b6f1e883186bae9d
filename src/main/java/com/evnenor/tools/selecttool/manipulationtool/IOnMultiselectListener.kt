/*
 * Receives selection rectangle changes by item index and answers whether a touch hits the
 * selection.
 */
package com.evnenor.tools.selecttool.manipulationtool

import com.evnenor.core.types.MCRect

interface IOnMultiselectListener {
    fun onSelectionRectChanged(itemIndex: Int, rectInDestCoords: MCRect)
    fun isTouchOnSelection(x: Float, y: Float): Boolean
}
