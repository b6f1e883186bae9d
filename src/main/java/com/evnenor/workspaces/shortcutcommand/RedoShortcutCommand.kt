/*
 * Maps Ctrl+Shift+Z to redo on the ToolsManager singleton. Redo runs only on an initial key-down,
 * and the handler returns true in all cases.
 */
package com.evnenor.workspaces.shortcutcommand

import android.view.KeyEvent
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.tools.ToolsManager

class RedoShortcutCommand : IKeyboardShortcutCommand {
    override val shortcuts: List<KeyboardShortcut>
        get() {
            // Undo uses the same Z key with Ctrl alone, so the two differ only by the Shift flag.
            return listOf(KeyboardShortcut(R.string.static_bar_redo, KeyEvent.KEYCODE_Z, KeyEvent.META_CTRL_ON or KeyEvent.META_SHIFT_ON))
        }

    /**
     * The singleton's result is cast to ToolsManager, and the cast throws if it holds another
     * type.
     */
    override fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {
            (ToolsManager.getInstance() as ToolsManager).performRedo()
        }
        return true
    }
}
