/*
 * Ctrl+A selects the current slide's canvas puppets except those whose isLoaded flag is true, then
 * switches the ToolsManager into selection mode.
 */
package com.evnenor.tools.selecttool.shortcutcommand

import android.view.KeyEvent
import com.evnenor.core.IMCObject
import com.evnenor.core.Project
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.tools.ToolsManager
import com.evnenor.tools.selecttool.interfaces.ISelectTool

class SelectAllWithoutBackgroundShortcutCommand(
    val selectTool: ISelectTool,
    val project: Project
) : IKeyboardShortcutCommand {
    /**
     * Plain Ctrl+A with no Alt; the Ctrl+Alt+A combination belongs to the select-all command.
     */
    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(
            KeyboardShortcut(
                R.string.keyboard_shortcut_select_all_no_background,
                KeyEvent.KEYCODE_A,
                KeyEvent.META_CTRL_ON
            )
        )

    override fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {
            // filterNot drops every puppet with isLoaded true, and if all of them are dropped, an
            // empty selection is passed on. A null currentSlide throws.
            val allObjectsCollection = project.currentSlide!!.getCanvasPuppets()
                .filterNot { it.isLoaded }

            selectTool.updateSelection(
                allObjectsCollection as MutableList<IMCObject>,
                false
            )
            (ToolsManager.getInstance() as ToolsManager).updateSelectionMode(true, true)
        }

        return true
    }
}
