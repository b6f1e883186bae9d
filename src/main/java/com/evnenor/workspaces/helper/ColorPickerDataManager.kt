package com.evnenor.workspaces.helper

import com.evnenor.workspaces.data.ColorPickerData

/**
 * Color picker data manager - used for storing selected color data.
 * Workspace has its own color picker data - one for single and
 * another for split workspace mode.
 **/
class ColorPickerDataManager {
    var singleWorkspaceData: List<ColorPickerData>? = null
    var splitWorkspaceData: List<ColorPickerData>? = null
    private var colorPickerData = mutableListOf<ColorPickerData>()

    fun getDataForWorkspace(isSplitWorkspace: Boolean): List<ColorPickerData>? {
        return if (isSplitWorkspace) splitWorkspaceData else singleWorkspaceData
    }

    fun ensureWorkspaceData(isSplitWorkspace: Boolean) {
        // Until setColorPickerData gives a non-empty list, neither mode gets data and both stay
        // null.
        if (colorPickerData.isEmpty()) return
        // A mode is filled only once, so later calls keep that mode's existing list and its edits.
        if (isSplitWorkspace && splitWorkspaceData == null) {
            splitWorkspaceData = colorPickerData.map { it.copy() }.toMutableList()
        } else if (!isSplitWorkspace && singleWorkspaceData == null) {
            singleWorkspaceData = colorPickerData.map { it.copy() }.toMutableList()
        }
    }

    fun setColorPickerData(colorPickerData: List<ColorPickerData>) {
        // Each item is copied, so later changes to the caller's list or items do not reach this
        // manager.
        this.colorPickerData = colorPickerData.map { it.copy() }.toMutableList()
    }
}
