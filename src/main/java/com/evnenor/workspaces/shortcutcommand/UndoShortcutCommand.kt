/*
 * Maps Ctrl+Z to undo on the ToolsManager singleton. Undo runs only on an initial key-down, and
 * the handler returns true for every event.
 */
package com.evnenor.workspaces.shortcutcommand

import android.view.KeyEvent
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.tools.ToolsManager

class UndoShortcutCommand : IKeyboardShortcutCommand {
    override val shortcuts: List<KeyboardShortcut>
        get() {
            // Adding Shift gives redo, and plain Z with no modifier is used by the zoom tool
            // shortcut.
            return listOf(KeyboardShortcut(R.string.static_bar_undo, KeyEvent.KEYCODE_Z, KeyEvent.META_CTRL_ON))
        }

    /**
     * The cast to ToolsManager throws if the singleton holds another type.
     */
    override fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {
            (ToolsManager.getInstance() as ToolsManager).performUndo()
        }
        return true
    }
}
