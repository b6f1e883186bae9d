/*
 * Binds Ctrl+V to the inspector view model's paste, which needs no selection, so no select tool is
 * taken.
 */
package com.evnenor.objectcontextmenu.shortcutcommand

import android.view.KeyEvent
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.objectcontextmenu.inspectortool.ObjectInspectorViewModel

class PasteShortcutCommand(
    val inspectorViewModel: ObjectInspectorViewModel
) : IKeyboardShortcutCommand {

    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(
            KeyboardShortcut(R.string.popup_inspectorWatch_paste, KeyEvent.KEYCODE_V, KeyEvent.META_CTRL_ON)
        )

    /**
     * Calls paste once per initial key-down, and returns true for every event, including repeats
     * and key-ups.
     */
    override fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {
            inspectorViewModel.paste()
        }
        return true;
    }
}
