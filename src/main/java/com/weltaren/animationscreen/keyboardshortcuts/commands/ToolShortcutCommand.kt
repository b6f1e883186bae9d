/*
 * Shared key handling for commands that switch the editor tool. Subclasses supply only a tool type
 * and their key bindings, and a qualifying key-down writes that tool type into the view model's
 * helpEvent value.
 */
package com.weltaren.animationscreen.keyboardshortcuts.commands

import android.view.KeyEvent
import com.weltaren.animationscreen.keyboardshortcuts.viewmodel.IShortcutsViewModel
import com.weltaren.animationscreen.tools.EditorToolType

abstract class ToolShortcutCommand(
    private val viewModel: IShortcutsViewModel,
    private val toolType:  EditorToolType
) : IKeyboardShortcutCommand {
    /**
     * Returns true for every event; helpEvent is set only on a key-down that isFirstPress accepts.
     */
    override fun onKeyEvent(event: KeyEvent) : Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && isFirstPress(event)) {
            viewModel.helpEvent.value = toolType
        }
        return true
    }
}
