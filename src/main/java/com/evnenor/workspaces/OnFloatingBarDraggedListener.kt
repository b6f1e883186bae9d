/*
 * A callback that is told, by toolbar id, which floating bar was dragged.
 */
package com.evnenor.workspaces

interface OnFloatingBarDraggedListener {
    fun onFloatingBarDragged(toolbarId: Int)
}
