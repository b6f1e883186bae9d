/*
 * Ctrl+Escape clears the selection through the ToolsManager singleton on the first key-down;
 * repeats and key-up do nothing.
 */
package com.evnenor.tools.selecttool.shortcutcommand

import android.view.KeyEvent
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.tools.ToolsManager

class DeselectAllShortcutCommand : IKeyboardShortcutCommand {
    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(
            KeyboardShortcut(
                R.string.keyboard_shortcut_deselect_all,
                KeyEvent.KEYCODE_ESCAPE,
                KeyEvent.META_CTRL_ON
            )
        )

    /**
     * Reports every event as handled, including repeats and key-up, even though only the initial
     * press acts.
     */
    override fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {
            ToolsManager.getInstance().deselectAll()
        }

        return true
    }
}
