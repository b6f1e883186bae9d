/*
 * Lets holding the space key switch to the zoom tool, then restores the previously current tool on
 * release, both through the view model's toolbarVisibility.
 */
package com.evnenor.tools.handtool

import android.view.KeyEvent

import com.evnenor.core.Project
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.tools.IToolsViewModel
import com.evnenor.tools.ToolType
import com.evnenor.tools.ToolsManager
import com.evnenor.utility.SlideUtility

class ZoomOnHoldShortcutCommand(
    val viewModel: IToolsViewModel,
    val project: Project
) : IKeyboardShortcutCommand {
    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(KeyboardShortcut(R.string.keyboard_space_shortcut_label, KeyEvent.KEYCODE_SPACE, 0))

    var previousTool = ToolType.Undefined
    var zoomActive = false

    override fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            // The press is consumed only when a current slide exists, no text puppet is active and
            // zoom is not already on; repeated key-downs while held return false.
            if (project.currentSlide?.let { SlideUtility.findActiveTextPuppet(it) == null } == true && !zoomActive) {
                zoomActive = true
                previousTool = (ToolsManager.getInstance() as ToolsManager).currentTool
                viewModel.toolbarVisibility.value = Pair(ToolType.ZoomTool, null)
                return true
            }
        } else if (event.action == KeyEvent.ACTION_UP && zoomActive) {
            zoomActive = false
            viewModel.toolbarVisibility.value = Pair(previousTool, null)
            return true
        }
        return false
    }
}
