/*
 * Selects the SDK text edition tool from the keyboard, wired like the other tool commands: the
 * base class holds the view model and the Text tool type and handles every event.
 */
package com.weltaren.animationscreen.keyboardshortcuts.commands

import android.view.KeyEvent
import com.evnenor.evnenor.R
import com.weltaren.animationscreen.keyboardshortcuts.KeyboardShortcut
import com.weltaren.animationscreen.keyboardshortcuts.viewmodel.IShortcutsViewModel
import com.weltaren.animationscreen.tools.EditorToolType
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool

class TextToolShortcutCommand (
    viewModel: IShortcutsViewModel
) : ToolShortcutCommand(
    viewModel,
    EditorToolType.SdkEditionTool(ProjectEditionTool.Text)
) {

    /**
     * T and 7, both without modifier flags; the two entries share R.string.tg, so one action has
     * two keys.
     */
    override val shortcuts: List<KeyboardShortcut> get() {
        return listOf(
            KeyboardShortcut(R.string.tg, KeyEvent.KEYCODE_T),
            KeyboardShortcut(R.string.tg, KeyEvent.KEYCODE_7),
        )
    }
}
