/*
 * Selects the app's own MathTool type, not an SDK edition tool, from the M key or the 3 key, with
 * ToolShortcutCommand doing the switch. NewSlideShortcutCommand also uses M, but with Ctrl.
 */
package com.weltaren.animationscreen.keyboardshortcuts.commands

import android.view.KeyEvent

import com.evnenor.evnenor.R
import com.weltaren.animationscreen.keyboardshortcuts.KeyboardShortcut
import com.weltaren.animationscreen.keyboardshortcuts.viewmodel.IShortcutsViewModel
import com.weltaren.animationscreen.tools.EditorToolType

class MathToolShortcutCommand(shortcutsViewModel: IShortcutsViewModel) : ToolShortcutCommand(
        shortcutsViewModel,
        EditorToolType.MathTool) {

    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(
            KeyboardShortcut(R.string.keyboard_shortcut_math_tool, KeyEvent.KEYCODE_M),
            KeyboardShortcut(R.string.keyboard_shortcut_math_tool, KeyEvent.KEYCODE_3)
        )

}
