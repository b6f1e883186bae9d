/*
 * Ctrl+Alt+A selects every canvas puppet on the current slide and switches the ToolsManager into
 * selection mode.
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

class SelectAllShortcutCommand(
    val selectTool: ISelectTool,
    val project: Project
) : IKeyboardShortcutCommand {
    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(
            KeyboardShortcut(
                R.string.keyboard_shortcut_select_all,
                KeyEvent.KEYCODE_A,
                KeyEvent.META_CTRL_ON or KeyEvent.META_ALT_ON
            )
        )

    /**
     * Acts only on the first key-down, yet reports every event as handled.
     */
    override fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {
            // currentSlide is force-unwrapped, so a null slide throws; the list is cast to
            // MutableList<IMCObject> without a type check.
            val allObjectsCollection =
                project.currentSlide!!.getCanvasPuppets() as MutableList<IMCObject>

            selectTool.updateSelection(
                allObjectsCollection,
                false
            )
            (ToolsManager.getInstance() as ToolsManager).updateSelectionMode(true, true)
        }

        return true
    }
}
