/*
 * Holding Ctrl turns on multiselect in the select tool and sets the view model's toolColor to
 * true; releasing turns both off again.
 */
package com.evnenor.tools.selecttool.shortcutcommand

import android.view.KeyEvent
import com.evnenor.evnenor.R
import com.evnenor.keyboardshortcuts.IKeyboardShortcutCommand
import com.evnenor.keyboardshortcuts.KeyboardShortcut
import com.evnenor.tools.IToolsViewModel
import com.evnenor.tools.selecttool.interfaces.ISelectTool

class AdditiveHandToolShortcutCommand(
    val selectTool: ISelectTool,
    val viewModel: IToolsViewModel
) : IKeyboardShortcutCommand {
    /**
     * Registers key code 0 with only the Ctrl meta flag.
     */
    override val shortcuts: List<KeyboardShortcut>
            get() = listOf(
                KeyboardShortcut(
                    R.string.keyboard_shortcut_additive_hand_tool,
                    0,
                    KeyEvent.META_CTRL_ON
                )
            )

    /**
     * Only the initial press enables multiselect, so auto-repeat does not re-run it, while any
     * ACTION_UP disables it. Every event is reported as handled.
     */
    override fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && IKeyboardShortcutCommand.isInitialPress(event)) {
            selectTool.setMultiselectEnabled(true)
            viewModel.toolColor.value = true
        } else if (event.action == KeyEvent.ACTION_UP) {
            selectTool.setMultiselectEnabled(false)
            viewModel.toolColor.value = false
        }

        return true
    }
}
