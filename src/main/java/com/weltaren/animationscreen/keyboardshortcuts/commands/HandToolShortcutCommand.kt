/*
 * Selects the SDK Hand edition tool from the V key or the 1 key, leaving the switch to
 * ToolShortcutCommand with the shared view model.
 */
package com.weltaren.animationscreen.keyboardshortcuts.commands

import android.view.KeyEvent

import com.evnenor.evnenor.R
import com.weltaren.animationscreen.keyboardshortcuts.KeyboardShortcut
import com.weltaren.animationscreen.keyboardshortcuts.viewmodel.IShortcutsViewModel
import com.weltaren.animationscreen.tools.EditorToolType
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool

import java.util.Objects

class HandToolShortcutCommand(shortcutsViewModel: IShortcutsViewModel) : ToolShortcutCommand(
        shortcutsViewModel,
        EditorToolType.SdkEditionTool(Objects.requireNonNull(ProjectEditionTool.Hand))) {

    /**
     * Both entries use the hand tool label, so the tool has two bindings under one description.
     */
    override val shortcuts: List<KeyboardShortcut>
        get() = listOf(
            KeyboardShortcut(R.string.keyboard_shortcut_hand_tool, KeyEvent.KEYCODE_V),
            KeyboardShortcut(R.string.keyboard_shortcut_hand_tool, KeyEvent.KEYCODE_1)
        )

}
