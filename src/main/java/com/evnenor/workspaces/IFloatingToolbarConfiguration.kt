/*
 * Adds a floating toolbar descriptor for each editor tool to the base configuration, along with a
 * color picker dialog.
 */
package com.evnenor.workspaces

import com.evnenor.gui.colorpicker.ColorPickerDialog
import com.weltaren.animationscreen.tools.EditorToolType

interface IFloatingToolbarConfiguration : IBaseToolbarConfiguration {
    fun getToolStates(): Map<EditorToolType, FloatingToolbarStateDescriptor>
    val colorPickerDialog: ColorPickerDialog
}
